/*
 * Reads a payment check reply; "StatusInfo" is required, and an absent "paid" reads as false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayCheckResponse {
	public LoadResult status;
	public boolean paid;

	public PayCheckResponse(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		this.paid = json.optBoolean("paid");
	}
}
