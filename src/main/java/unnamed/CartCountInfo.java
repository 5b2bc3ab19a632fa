/*
 * Parses JSON text into a status and a count. A missing count gives 0, and a missing StatusInfo
 * throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class CartCountInfo {
	public LoadResult status;
	public int count;

	public CartCountInfo(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		this.status = new LoadResult(object.getString("StatusInfo"));
		this.count = object.optInt("count");
	}
}
