/*
 * Parses a freight reply into a status and a list of FreightItem, one for each entry of "items".
 * StatusInfo is required, and a missing items array leaves the list empty rather than null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FreightResponse {
	public LoadResult status;
	public List<FreightItem> items = new ArrayList<FreightItem>();

	public FreightResponse(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new FreightItem(array.getJSONObject(i)));
		}
	}
}
