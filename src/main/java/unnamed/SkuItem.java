/*
 * One SKU read leniently: missing fields give 0, 0 and an empty price, and nothing throws.
 */
package unnamed;

import org.json.JSONObject;

public final class SkuItem {
	public long skuId;
	public int stock;
	public String price;

	public SkuItem(JSONObject json) {
		this.skuId = json.optLong("skuId");
		this.stock = json.optInt("stock");
		this.price = json.optString("price");
	}
}
