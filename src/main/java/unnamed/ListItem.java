/*
 * Parses one list row from JSON. Text fields default to empty strings, special stays null when
 * absent, and detail with its location is always built, so callers can read detail.location fields
 * without null checks.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row of a list page: a picture card, or a goods card when special.type is 1, with its place
 * on the map and its actions.
 */
public class ListItem {
	public String imageUrl;
	public String title;
	public String content;
	public Special special;
	public Detail detail;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public ListItem() {
	}

	public ListItem(JSONObject json) throws JSONException {
		this.imageUrl = json.optString("imageUrl");
		this.title = json.optString("title");
		this.content = json.optString("content");
		// special is the only optional block. A row without it keeps special null, so callers must
		// check it before reading type.
		if (json.optJSONObject("special") != null) {
			this.special = new Special(json.getJSONObject("special"));
		}
		// optJSONObject returns null for a missing key, and Detail and Location turn that null
		// into an empty object, so an absent detail still yields a location whose fields are all
		// "".
		this.detail = new Detail(json.optJSONObject("detail"));
		// Overwrites the initializer's list with whatever ActionItem.list builds from the optional
		// array.
		this.actions = ActionItem.list(json.optJSONArray("actions"));
	}

	public static class Special {
		public int type;
		public Goods goods;

		Special(JSONObject json) {
			this.type = json.optInt("type");
			this.goods = new Goods(json.optJSONObject("goods"));
		}
	}

	public static class Goods {
		/**
		 * With no goods object, Special still holds a Goods whose four fields are empty strings.
		 */
		public String imageUrl, title, price, oldPrice;

		Goods(JSONObject json) {
			if (json == null) {
				json = new JSONObject();
			}
			this.imageUrl = json.optString("imageUrl");
			this.title = json.optString("title");
			this.price = json.optString("price");
			this.oldPrice = json.optString("oldPrice");
		}
	}

	public static class Detail {
		public Location location;

		Detail(JSONObject json) {
			this.location = new Location(json == null ? null : json.optJSONObject("location"));
		}
	}

	/** A place on the map; it also carries what the place card shows. */
	public static class Location implements Serializable {
		public String latitude, longitude, title, address, description, phone;

		Location(JSONObject json) {
			if (json == null) {
				json = new JSONObject();
			}
			this.latitude = json.optString("latitude");
			this.longitude = json.optString("longitude");
			this.title = json.optString("title");
			this.address = json.optString("address");
			this.description = json.optString("description");
			this.phone = json.optString("phone");
		}
	}
}
