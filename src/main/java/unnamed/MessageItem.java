/*
 * One message parsed from JSON. Missing content or time become empty strings, and a missing fromMe
 * means false, so MessageAdapter puts it on the left.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 一条私信
 */
public class MessageItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String content;
	public String time;
	public boolean fromMe;

	public MessageItem(JSONObject json) {
		content = json.optString("content");
		time = json.optString("time");
		fromMe = json.optBoolean("fromMe");
	}
}
