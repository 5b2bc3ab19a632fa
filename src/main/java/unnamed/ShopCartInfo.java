/*
 * Parses the cart response in one pass: first the required status string, then the optional
 * scalars, the receiver and the action, then the flat line list and the shop groups with their
 * coupons. Any JSONException from a required part aborts the whole object, so a half-built cart is
 * never returned.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The order cart: its lines, the shops they group into with their coupons, and the receiver. */
public final class ShopCartInfo implements Serializable {
	public LoadResult status;
	public String cartId;
	public String orderIdentity;
	public String currency;
	public String totalLabel;
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public ActionItem action;
	public ArrayList<CartLine> lines = new ArrayList<CartLine>();
	public ArrayList<Group> groups = new ArrayList<Group>();

	public ShopCartInfo(JSONObject json) throws JSONException {
		// getString throws when StatusInfo is missing, so a response without it never yields a
		// cart.
		this.status = new LoadResult(json.getString("StatusInfo"));
		this.cartId = json.optString("cartId");
		this.orderIdentity = json.optString("orderIdentity");
		this.currency = json.optString("currency");
		this.totalLabel = json.optString("totalLabel");
		this.hasReceiver = json.optBoolean("hasReceiver");
		// The receiver stays null unless the key holds an object; hasReceiver is read separately
		// and is not tied to it.
		this.receiver = json.optJSONObject("receiver") == null ? null : new ReceiverInfo(json.getJSONObject("receiver"));
		this.action = json.optJSONObject("action") == null ? null : new ActionItem(json.getJSONObject("action"));
		JSONArray lines = json.optJSONArray("lines");
		// The null check in the loop condition turns a missing array into an empty list rather
		// than an error.
		for (int i = 0; lines != null && i < lines.length(); i++) {
			this.lines.add(new CartLine(lines.getJSONObject(i)));
		}
		JSONArray groups = json.optJSONArray("groups");
		for (int i = 0; groups != null && i < groups.length(); i++) {
			Group group = new Group();
			group.groupId = groups.getJSONObject(i).optInt("groupId");
			group.title = groups.getJSONObject(i).optString("title");
			JSONArray coupons = groups.getJSONObject(i).optJSONArray("coupons");
			for (int j = 0; coupons != null && j < coupons.length(); j++) {
				group.coupons.add(new CouponItem(coupons.getJSONObject(j)));
			}
			this.groups.add(group);
		}
	}

	/**
	 * Built only by the loop above. A missing groupId becomes 0, and a missing coupons array
	 * leaves the list empty.
	 */
	public static final class Group implements Serializable {
		public int groupId;
		public String title;
		public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
	}
}
