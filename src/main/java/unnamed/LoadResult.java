/*
 * Parses the StatusInfo JSON string that server replies carry: a success flag, a message,
 * follow-up actions and whether retry is allowed. A malformed string never throws; it gives a
 * failed result whose message is the parse error text.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import android.content.Context;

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
			actions = ActionItem.list(status.optJSONArray("actions"));
		} catch (JSONException e) {
			success = false;
			message = e.getMessage();
		}
	}

	/**
	 * 加载失败时的选项：列出状态中的动作，再加重试（除非禁止）和关闭
	 */
	public CharSequence[] choices(Context context) {
		// Labels keep a fixed order: server actions, then retry, then close, so index i below
		// actions.size() maps to actions.get(i). For example, 2 actions with retry allowed give 4
		// labels.
		ArrayList<CharSequence> names = new ArrayList<CharSequence>();
		for (ActionItem action : actions) {
			names.add(action.title);
		}
		if (!noRetry) {
			names.add(context.getString(R.string.dialog_retry));
		}
		names.add(context.getString(R.string.close));
		return names.toArray(new CharSequence[0]);
	}
}
