/*
 * Parses a picture-id list and throws JSONException carrying the server message when the status is
 * not success.
 */
package unnamed;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicItem {
	public LoadResult status;
	public ArrayList<PicIdInfo> infos = new ArrayList<PicIdInfo>();

	public PicItem(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		if (!status.success) {
			throw new JSONException(status.message);
		}
		// A missing "infos" array, or an entry without "id", throws as well.
		JSONArray array = json.getJSONArray("infos");
		for (int i = 0; i < array.length(); i++) {
			infos.add(new PicIdInfo(array.getJSONObject(i).getString("id")));
		}
	}
}
