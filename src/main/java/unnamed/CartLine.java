/*
 * Cart line read from one JSON object with opt getters, so missing keys give defaults instead of
 * exceptions: 0, false or an empty string.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A cart line. A line with a name is a variable line whose count is edited in place. */
public final class CartLine implements Serializable {
	public long lineId;
	public String name;
	public double price;
	public String spec;
	public int count;
	public String unitPrice;
	public Money subtotal;
	public boolean grouped;
	public int groupId;
	public int badgeType;
	public int secondaryBadgeType;
	public String badgeText;
	public String secondaryBadgeText;

	public CartLine(JSONObject json) {
		this.lineId = json.optLong("lineId");
		// isNull is true both for an absent key and for an explicit JSON null, and either case
		// leaves name null.
		this.name = json.isNull("name") ? null : json.optString("name");
		// optDouble gives NaN when the key is missing or not numeric.
		this.price = json.optDouble("price");
		this.spec = json.optString("spec");
		this.count = json.optInt("count");
		this.unitPrice = json.optString("unitPrice");
		// subtotal stays null unless the key holds a JSON object.
		this.subtotal = json.optJSONObject("subtotal") == null ? null : new Money(json.optJSONObject("subtotal"));
		this.grouped = json.optBoolean("grouped");
		this.groupId = json.optInt("groupId");
		this.badgeType = json.optInt("badgeType");
		this.secondaryBadgeType = json.optInt("secondaryBadgeType");
		this.badgeText = json.optString("badgeText");
		this.secondaryBadgeText = json.optString("secondaryBadgeText");
	}
}
