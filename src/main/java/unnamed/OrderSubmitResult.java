/*
 * Parses the coupon-confirmation reply: a required status, then optional coupon and discount
 * blocks whose items carry only an amount string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The deductions of the confirmation after a coupon is chosen. */
public final class OrderSubmitResult {
	public LoadResult status;
	/**
	 * coupon is always non-null; without a "coupon" block it keeps count 0 and a null item.
	 */
	public Coupon coupon = new Coupon();
	public Discount discount;

	public OrderSubmitResult(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		JSONObject coupon = json.optJSONObject("coupon");
		if (coupon != null) {
			this.coupon.count = coupon.optInt("count");
			this.coupon.item = item(coupon.optJSONObject("item"));
		}
		JSONObject discount = json.optJSONObject("discount");
		if (discount != null) {
			// Unlike coupon, discount stays null when its block is absent.
			this.discount = new Discount();
			this.discount.item = item(discount.optJSONObject("item"));
		}
	}

	/**
	 * Returns null for a missing object, so both item fields may be null.
	 */
	private static Item item(JSONObject json) {
		if (json == null) {
			return null;
		}
		Item item = new Item();
		item.amount = json.optString("amount");
		return item;
	}

	public static final class Coupon {
		public int count;
		public Item item;
	}

	public static final class Discount {
		public Item item;
	}

	public static final class Item {
		public String amount;
	}
}
