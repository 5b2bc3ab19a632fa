/*
 * One list entry with name, content and time. JSON fields default to empty strings, and the second
 * constructor builds a content-only entry with an empty name and time.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 微博详情页列表中的一条
 */
public class WeiboItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public String name;
	public String content;
	public String time;

	public WeiboItem(JSONObject json) {
		name = json.optString("name");
		content = json.optString("content");
		time = json.optString("time");
	}

	WeiboItem(String content) {
		this.name = "";
		this.content = content;
		this.time = "";
	}
}
