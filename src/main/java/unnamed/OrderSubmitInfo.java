/*
 * Parses the confirmation JSON text itself, so malformed text or a missing "StatusInfo" throws
 * JSONException; the other keys are optional.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The order confirmation of a "buy now": its lines, the coupons that apply and the total. */
public final class OrderSubmitInfo implements Serializable {
	public LoadResult status;
	public String param;
	public String totalLabel;
	public double total;
	public ArrayList<CartLine> lines = new ArrayList<CartLine>();
	public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();

	public OrderSubmitInfo(String text) throws JSONException {
		JSONObject json = new JSONObject(text);
		this.status = new LoadResult(json.getString("StatusInfo"));
		this.param = json.optString("param");
		this.totalLabel = json.optString("totalLabel");
		// optDouble yields NaN when "total" is absent, so check the value before showing or
		// summing it.
		this.total = json.optDouble("total");
		JSONArray lines = json.optJSONArray("lines");
		// Absent "lines" or "coupons" arrays leave the lists empty; each entry that is present
		// must be a JSON object, or getJSONObject throws.
		for (int i = 0; lines != null && i < lines.length(); i++) {
			this.lines.add(new CartLine(lines.getJSONObject(i)));
		}
		JSONArray coupons = json.optJSONArray("coupons");
		for (int i = 0; coupons != null && i < coupons.length(); i++) {
			this.coupons.add(new CouponItem(coupons.getJSONObject(i)));
		}
	}
}
