/*
 * Builds an order detail from JSON: a missing "StatusInfo" throws JSONException, while a missing
 * "order" leaves order null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailInfo implements Serializable {
	public LoadResult status;
	public OrderGroup order;
	public ArrayList<ActionItem> actions;

	public OrderDetailInfo(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		order = json.has("order") ? new OrderGroup(json.getJSONObject("order")) : null;
		actions = ActionItem.list(json.optJSONArray("actions"));
	}
}
