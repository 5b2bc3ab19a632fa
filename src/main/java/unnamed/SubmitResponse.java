/*
 * Parses the order submit answer: the required StatusInfo, whether payment follows, the order ids
 * string and the offered pay types.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SubmitResponse {
	public LoadResult status;
	public boolean needPay;
	public String tids;
	public ArrayList<ActionItem> payTypes = new ArrayList<ActionItem>();

	public SubmitResponse(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		this.needPay = json.optBoolean("needPay");
		this.tids = json.optString("tids");
		// The initial empty list is replaced by whatever ActionItem.list returns.
		this.payTypes = ActionItem.list(json.optJSONArray("payTypes"));
	}
}
