/*
 * Holds one line of an order read from JSON; every key is optional, so absent ones give "" or 0
 * and nothing throws.
 */
package unnamed;

import java.io.Serializable;
import org.json.JSONObject;

public class OrderItem implements Serializable {
	public String imageUrl;
	public String name;
	public long itemId;
	public long orderId;
	public int count;

	public OrderItem(JSONObject json) {
		imageUrl = json.optString("imageUrl");
		name = json.optString("name");
		itemId = json.optLong("itemId");
		orderId = json.optLong("orderId");
		count = json.optInt("count");
	}
}
