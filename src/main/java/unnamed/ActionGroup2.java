/*
 * Parses a page response into status, title, URLs, actions, raw HTML and an optional structured
 * detail. A missing StatusInfo throws. Absent title, url, webUrl and html become empty strings,
 * while content.detail stays null unless a detail object is present. The nested holders are
 * created up front, so readers can reach detail.html without a null check.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面信息（HtmlPageInfo）：状态、标题和页面上的动作
 */
public class ActionGroup2 implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public String title;
	public String url, webUrl;
	public Content content = new Content();
	public Html detail = new Html();

	public static class Content implements Serializable {
		public DetailData detail;
	}

	public static class Html implements Serializable {
		public String html = "";
	}

	public ActionGroup2(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		title = json.optString("title");
		url = json.optString("url");
		webUrl = json.optString("webUrl");
		actions = ActionItem.list(json.optJSONArray("actions"));
		detail.html = json.optString("html");
		if (json.optJSONObject("detail") != null) {
			content.detail = new DetailData(json.getJSONObject("detail"));
		}
	}
}
