/*
 * Coupon parsed from JSON, with money values arriving as strings. amount and limitInfo are wrapped
 * in Price, and discountAmount and thresholdAmount are also copied into Amount holders. list turns
 * a named array into coupons.
 */
package unnamed;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A coupon. In a cart or a confirmation: type 0 = none, 1 = deduction above a threshold, 3 = no threshold. */
public class CouponItem implements java.io.Serializable {
	public int type;
	public int couponId;
	public String title;
	public Price amount;
	public String thresholdAmount;
	public String discountAmount;
	public String validityText;
	public Price limitInfo;
	public boolean hasPeriod;
	public String startDate;
	public String endDate;
	public ActionItem action;
	public boolean selected;
	/**
	 * Created along with the item, so discount and threshold are never null. Their amounts are set
	 * at the end of the constructor.
	 */
	public Amount discount = new Amount();
	public Amount threshold = new Amount();

	public static final class Amount implements java.io.Serializable {
		public String amount;
	}

	public CouponItem(JSONObject json) throws JSONException {
		type = json.optInt("type");
		couponId = json.optInt("couponId");
		title = json.optString("title");
		// amount, limitInfo and action stay null when their keys are absent.
		amount = json.has("amount") ? new Price(json.getString("amount")) : null;
		thresholdAmount = json.optString("thresholdAmount");
		discountAmount = json.optString("discountAmount");
		validityText = json.optString("validityText");
		limitInfo = json.has("limitInfo") ? new Price(json.getString("limitInfo")) : null;
		hasPeriod = json.optBoolean("hasPeriod");
		startDate = json.optString("startDate");
		endDate = json.optString("endDate");
		action = json.has("action") ? new ActionItem(json.getJSONObject("action")) : null;
		selected = json.optBoolean("selected");
		discount.amount = discountAmount;
		threshold.amount = thresholdAmount;
	}

	static ArrayList<CouponItem> list(JSONObject json, String key) throws JSONException {
		// A missing key gives null rather than an empty list, so callers must tell the two cases
		// apart.
		if (!json.has(key)) {
			return null;
		}
		ArrayList<CouponItem> list = new ArrayList<CouponItem>();
		JSONArray array = json.getJSONArray(key);
		for (int i = 0; i < array.length(); i++) {
			// Each element must be a JSON object. Otherwise getJSONObject throws and no list is
			// returned.
			list.add(new CouponItem(array.getJSONObject(i)));
		}
		return list;
	}
}
