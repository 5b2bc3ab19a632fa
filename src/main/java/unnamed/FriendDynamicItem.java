/*
 * Parses one friend-activity entry from JSON: type and text fields default to 0 or empty strings,
 * image URLs are collected into a list, and the inner item's content is copied when present.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 一条好友动态；类型 4 转发一条内层动态
 */
public class FriendDynamicItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int type;
	public String name, avatarUrl, time, title, content;
	public ArrayList images = new ArrayList();
	/**
	 * innerItem is always allocated, so innerItem.content can be read without checking innerItem;
	 * the content itself may still be null.
	 */
	public Inner innerItem = new Inner();

	public FriendDynamicItem(JSONObject json) {
		type = json.optInt("type");
		name = json.optString("name");
		avatarUrl = json.optString("avatarUrl");
		time = json.optString("time");
		title = json.optString("title");
		content = json.optString("content");
		JSONArray list = json.optJSONArray("images");
		for (int i = 0; list != null && i < list.length(); i++) {
			// optString turns a null or non-string element into its string form or an empty
			// string, so the image list keeps the JSON length.
			images.add(list.optString(i));
		}
		JSONObject inner = json.optJSONObject("innerItem");
		innerItem.content = inner == null ? null : inner.optString("content", null);
	}

	public static class Inner implements Serializable {
		public String content;
	}
}
