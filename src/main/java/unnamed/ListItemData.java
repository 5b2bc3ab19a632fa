/*
 * Builds one list row from a server JSON object: picture addresses, a title, an optional price and
 * the action the row opens. Every field is set in the constructor, so a row always has at least
 * one image entry and a non-null action.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A row of the simple list (MListView): icon, title, price and the action it opens. */
public class ListItemData implements Serializable {
	public List<String> images = new ArrayList<String>();
	public String title;
	public Price price;
	public ActionItem action;

	public ListItemData(JSONObject json) throws JSONException {
		JSONArray array = json.optJSONArray("images");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.images.add(array.getString(i));
		}
		// An empty string is added when the JSON has no images, so images is never empty after
		// construction.
		if (this.images.isEmpty()) {
			this.images.add("");
		}
		this.title = json.optString("title");
		// price stays null when the key is missing or empty, so callers must check it before
		// calling format().
		if (json.optString("price").length() > 0) {
			this.price = new Price(json.getString("price"));
		}
		this.action = json.optJSONObject("action") != null ? new ActionItem(json.getJSONObject("action")) : new ActionItem();
	}

	public static class Price implements Serializable {
		public String value;

		Price(String value) {
			this.value = value;
		}

		public CharSequence format() {
			return "¥" + DisplayUtil.formatPrice(this.value);
		}
	}
}
