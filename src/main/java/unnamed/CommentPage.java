/*
 * One page of comments parsed from JSON: a required status, paging counters that default to 0, and
 * the rows as CommentItem objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一页评论
 */
public class CommentPage implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public Pages pages = new Pages();
	public ArrayList items = new ArrayList();

	public CommentPage(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		pages.pageCount = json.optInt("pageCount");
		pages.pageIndex = json.optInt("pageIndex");
		pages.totalCount = json.optInt("totalCount");
		JSONArray list = json.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++) {
			// getJSONObject throws JSONException for any element that is not an object, and that
			// fails the whole page.
			items.add(new CommentItem(list.getJSONObject(i)));
		}
	}

	public static class Pages implements Serializable {
		public int pageCount, pageIndex, totalCount;
	}
}
