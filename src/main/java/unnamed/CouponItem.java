package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A shop coupon of the cart: type 0 = none, 1 = deduction above a threshold, 3 = no threshold. */
public final class CouponItem implements Serializable {
	public int id;
	public int type;
	public boolean selected;
	public Amount discount = new Amount();
	public Amount threshold = new Amount();

	public CouponItem(JSONObject json) {
		this.id = json.optInt("id");
		this.type = json.optInt("type");
		this.selected = json.optBoolean("selected");
		this.discount.amount = json.optJSONObject("discount").optString("amount");
		this.threshold.amount = json.optJSONObject("threshold").optString("amount");
	}

	public static final class Amount implements Serializable {
		public String amount;
	}
}
