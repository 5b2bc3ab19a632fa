/*
 * Parses the update answer. StatusInfo is required, while version, size and download URL are
 * strings that become empty when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新信息
 */
public class UpdateResponse {
	public LoadResult status;
	public String version;
	public String size;
	public String url;

	public UpdateResponse(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		version = json.optString("version");
		size = json.optString("size");
		url = json.optString("url");
	}
}
