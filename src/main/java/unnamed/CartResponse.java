/*
 * Reads a status and a count from an already parsed JSON object. A missing count gives 0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class CartResponse {
	public LoadResult status;
	public int count;

	public CartResponse(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		this.count = json.optInt("count");
	}
}
