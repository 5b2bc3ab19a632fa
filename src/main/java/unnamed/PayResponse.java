/*
 * Reads a payment reply; "StatusInfo" is required, and absent "orderNo" or "tradeNo" become empty
 * strings.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayResponse {
	public LoadResult status;
	public String orderNo;
	public String tradeNo;

	public PayResponse(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		this.orderNo = json.optString("orderNo");
		this.tradeNo = json.optString("tradeNo");
	}
}
