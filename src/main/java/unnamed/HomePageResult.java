/*
 * Parses one personal-page response. StatusInfo is required and becomes a LoadResult, and a
 * missing StatusInfo throws JSONException. The other keys are optional, so a missing one leaves 0,
 * false or an empty string instead of failing. info is never null because it is created with the
 * object.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人主页：主人信息和收藏状态
 */
public class HomePageResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 主页主人 */
	public static class Info implements Serializable {
		private static final long serialVersionUID = 1L;
		public long id;
		public String name;
	}

	public LoadResult status;
	public Info info = new Info();
	public boolean favorited;
	public int favoriteCount;
	public String favoriteData;

	public HomePageResult(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		info.id = json.optLong("id");
		info.name = json.optString("name");
		favorited = json.optBoolean("favorited");
		favoriteCount = json.optInt("favoriteCount");
		favoriteData = json.optString("favoriteData");
	}
}
