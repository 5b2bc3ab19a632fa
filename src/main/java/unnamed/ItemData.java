/*
 * The JSON constructor uses opt accessors, so a missing key gives an empty string or 0, while the
 * no-arg constructor leaves both strings null.
 */
package unnamed;

import org.json.JSONObject;

/** A picture cell of a list page. */
public class ItemData {
	public String imageUrl;
	public String actionParam;
	public long id;

	public ItemData() {
	}

	public ItemData(JSONObject json) {
		this.imageUrl = json.optString("imageUrl");
		this.actionParam = json.optString("actionParam");
		this.id = json.optLong("id");
	}
}
