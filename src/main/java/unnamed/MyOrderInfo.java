/*
 * Parses one page of the user's orders: a required StatusInfo, totalPages that defaults to 0, and
 * each orders element wrapped as an OrderGroup in server order. An element that is not an object
 * makes getJSONObject throw.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderInfo implements Serializable {
	public LoadResult status;
	public ArrayList<OrderGroup> orders = new ArrayList<OrderGroup>();
	public int totalPages;

	public MyOrderInfo(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		totalPages = json.optInt("totalPages");
		JSONArray array = json.optJSONArray("orders");
		for (int i = 0; array != null && i < array.length(); i++) {
			orders.add(new OrderGroup(array.getJSONObject(i)));
		}
	}
}
