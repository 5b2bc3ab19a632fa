/*
 * Serializable comment read from JSON. Note that approvalCount comes from "replyCount" and
 * deletable from "canReply".
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一条评论
 */
public class CommentEntry implements Serializable {
	private static final long serialVersionUID = 1L;

	public long commentId;
	public int approvalCount;
	public String avatarUrl;
	/**
	 * Starts empty and is filled only from the "images" array in the constructor.
	 */
	public ArrayList images = new ArrayList();
	public String nickname;
	public int vipLevel;
	public String time;
	public String content;
	public boolean deletable;
	public long userId;
	public long replyId;

	public CommentEntry(JSONObject json) {
		commentId = json.optLong("commentId");
		approvalCount = json.optInt("replyCount");
		avatarUrl = json.optString("avatarUrl");
		nickname = json.optString("nickname");
		vipLevel = json.optInt("vipLevel");
		time = json.optString("time");
		content = json.optString("content");
		deletable = json.optBoolean("canReply");
		userId = json.optLong("userId");
		replyId = json.optLong("replyId");
		JSONArray list = json.optJSONArray("images");
		// A missing images array leaves the list empty. optString turns each element into a
		// string.
		for (int i = 0; list != null && i < list.length(); i++) {
			images.add(list.optString(i));
		}
	}
}
