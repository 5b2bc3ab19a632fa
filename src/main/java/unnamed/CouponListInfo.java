/*
 * Page of simple list items: a required status, every element of items as ListItemData, and
 * optional paging.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One page of the simple list (MListView), with the parameter that asked for it. */
public class CouponListInfo implements Serializable {
	public LoadResult status;
	public List<ListItemData> items = new ArrayList<ListItemData>();
	public Paging paging;
	public String source;

	public CouponListInfo(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new ListItemData(array.getJSONObject(i)));
		}
		// paging stays null when the response has no paging object. source is not set in this
		// constructor.
		if (json.optJSONObject("paging") != null) {
			this.paging = new Paging(json.getJSONObject("paging"));
		}
	}

	public static class Paging implements Serializable {
		public int currentPage;
		public int pageCount;

		Paging(JSONObject json) {
			// Missing counters default to 1, so a paging object with no fields means page 1 of 1.
			this.currentPage = json.optInt("currentPage", 1);
			this.pageCount = json.optInt("pageCount", 1);
		}
	}
}
