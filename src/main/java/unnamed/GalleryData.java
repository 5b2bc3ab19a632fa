/*
 * Extends ActionGroup2, whose constructor parses the shared fields first; this class then adds the
 * lists read from "items" and "images" and a PageInfo. Both lists start empty and stay empty when
 * their arrays are missing.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of a list: the status, title and action tabs of a page, the rows (ListItem) or picture
 * cells (ItemData), and the paging. Gallery, grid, full list, generic list, map and shake read it.
 */
public class GalleryData extends ActionGroup2 {
	public ArrayList<ListItem> items = new ArrayList<ListItem>();
	public ArrayList<ItemData> images = new ArrayList<ItemData>();
	public PageInfo pageInfo;

	public GalleryData(JSONObject json) throws JSONException {
		super(json);
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new ListItem(array.getJSONObject(i)));
		}
		array = json.optJSONArray("images");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.images.add(new ItemData(array.getJSONObject(i)));
		}
		// optJSONObject may pass null here, and PageInfo then keeps pageIndex 1 and pageCount 1.
		this.pageInfo = new PageInfo(json.optJSONObject("pageInfo"));
	}

	public static class PageInfo {
		public int pageIndex = 1;
		public int pageCount = 1;

		PageInfo(JSONObject json) {
			if (json != null) {
				// A key that is present but not a number also falls back to 1.
				this.pageIndex = json.optInt("pageIndex", 1);
				this.pageCount = json.optInt("pageCount", 1);
			}
		}
	}
}
