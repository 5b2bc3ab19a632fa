package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏结果
 */
public class FavoriteResult {
	public LoadResult status;
	public String data;

	public FavoriteResult(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		data = json.has("data") ? json.getString("data") : null;
	}
}
