/*
 * Comment parsed from JSON with opt getters, so missing fields give 0, false or empty strings,
 * plus its image strings as a list.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CommentInfo {
	public long commentId;
	public long userId;
	public long homepageUid;
	public String userName;
	public String avatarUrl;
	public String time;
	public String content;
	public int gender;
	public boolean deletable;
	/**
	 * Initialised here, so images is never null, even when the JSON has no images array.
	 */
	public ArrayList<String> images = new ArrayList<String>();

	public CommentInfo(JSONObject json) throws JSONException {
		this.commentId = json.optLong("commentId");
		this.userId = json.optLong("userId");
		this.homepageUid = json.optLong("homepageUid");
		this.userName = json.optString("userName");
		this.avatarUrl = json.optString("avatarUrl");
		this.time = json.optString("time");
		this.content = json.optString("content");
		this.gender = json.optInt("gender");
		this.deletable = json.optBoolean("deletable");
		JSONArray array = json.optJSONArray("images");
		for (int i = 0; array != null && i < array.length(); i++) {
			// getString may throw JSONException, which the constructor passes on.
			this.images.add(array.getString(i));
		}
	}
}
