/*
 * Parses one order group from JSON into fields, a price, its order lines and its actions; absent
 * keys take org.json's defaults, 0 for numbers and "" for text.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGroup implements Serializable {
	public long id;
	public String title;
	public String shopName;
	public String stateText;
	public Price price;
	public long sellerId;
	public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
	public ArrayList<ActionItem> actions;

	public OrderGroup(JSONObject json) throws JSONException {
		id = json.optLong("id");
		title = json.optString("title");
		shopName = json.optString("shopName");
		stateText = json.optString("stateText");
		// price is never null: an absent "price" gives a Price holding an empty string.
		price = new Price(json.optString("price"));
		sellerId = json.optLong("sellerId");
		JSONArray array = json.optJSONArray("items");
		// A missing "items" array leaves items empty, not null.
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new OrderItem(array.getJSONObject(i)));
		}
		actions = ActionItem.list(json.optJSONArray("actions"));
	}
}
