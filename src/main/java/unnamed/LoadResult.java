package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回的状态信息（StatusInfo）
 */
public class LoadResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message = "";
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public boolean noRetry;

	public LoadResult(String json) {
		try {
			JSONObject status = new JSONObject(json);
			success = status.optBoolean("success");
			message = status.optString("message");
			noRetry = status.optBoolean("noRetry");
			JSONArray list = status.optJSONArray("actions");
			for (int i = 0; list != null && i < list.length(); i++) {
				actions.add(new ActionItem(list.getJSONObject(i)));
			}
		} catch (JSONException e) {
			success = false;
			message = e.getMessage();
		}
	}
}
