/*
 * Parses a favorite reply: StatusInfo is required, favoriteId is null rather than empty when it is
 * missing, and actionItem is null without an "actionItem" object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteResult {
	public LoadResult status;
	public String favoriteId;
	public ActionItem actionItem;

	public FavoriteResult(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		this.favoriteId = json.optString("favoriteId", null);
		JSONObject action = json.optJSONObject("actionItem");
		this.actionItem = action == null ? null : new ActionItem(action);
	}
}
