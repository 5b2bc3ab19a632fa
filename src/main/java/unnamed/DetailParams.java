/*
 * Reads a shop id and the shop's cart flag from JSON; shopInfo is created up front, so it is never
 * null.
 */
package unnamed;

import org.json.JSONObject;

public final class DetailParams {
	public ShopInfo shopInfo = new ShopInfo();
	public long shopId;

	public DetailParams(JSONObject json) {
		this.shopId = json.optLong("shopId");
		JSONObject info = json.optJSONObject("shopInfo");
		// hasCart is false when shopInfo is missing or when its flag is absent.
		this.shopInfo.hasCart = info != null && info.optBoolean("hasCart");
	}

	public static final class ShopInfo {
		public boolean hasCart;
	}
}
