/*
 * Parses the receiver list reply; "StatusInfo" is required, and a missing "receivers" array leaves
 * the list empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The user's saved receivers, handed to the receiver page (type 210) to pick from. */
public final class ReceiverInfoDraft implements Serializable {
	public LoadResult status;
	public ArrayList<ReceiverInfo> receivers = new ArrayList<ReceiverInfo>();

	public ReceiverInfoDraft(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		JSONArray array = json.optJSONArray("receivers");
		for (int i = 0; array != null && i < array.length(); i++) {
			// Each entry must be a JSON object, or getJSONObject throws and the whole parse fails.
			this.receivers.add(new ReceiverInfo(array.getJSONObject(i)));
		}
	}
}
