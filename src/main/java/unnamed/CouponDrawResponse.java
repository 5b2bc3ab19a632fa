/*
 * Draw result: a required status, plus the drawn coupon, which is null when the response has no
 * coupon key.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponDrawResponse {
	public LoadResult status;
	public CouponItem coupon;

	public CouponDrawResponse(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		coupon = json.has("coupon") ? new CouponItem(json.getJSONObject("coupon")) : null;
	}
}
