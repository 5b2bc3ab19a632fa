/*
 * Parses one titled action from JSON. A missing title becomes an empty string, but a missing or
 * non-object target throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShopAction {
	public String title;
	public ActionItem target;

	public ShopAction(JSONObject json) throws JSONException {
		this.title = json.optString("title");
		this.target = new ActionItem(json.getJSONObject("target"));
	}
}
