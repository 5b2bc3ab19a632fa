/*
 * Parses a send reply. StatusInfo is required, and message stays null when the reply has no
 * message object, so callers must check it.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送私信的结果：状态和发出的消息
 */
public class MessageSendResult {
	public LoadResult status;
	public MessageItem message;

	public MessageSendResult(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		if (json.optJSONObject("message") != null) {
			message = new MessageItem(json.getJSONObject("message"));
		}
	}
}
