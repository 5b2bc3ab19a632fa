package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailEntry {
	public LoadResult status;

	public ShopDetailEntry(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
	}
}
