/*
 * Parses one page of friend activity: a required StatusInfo, the page number and total page count
 * (0 when missing), and the entries as FriendDynamicItem objects.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友动态的一页
 */
public class FriendDynamicPage implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public Paging paging = new Paging();
	public ArrayList items = new ArrayList();

	public FriendDynamicPage(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		paging.page = json.optInt("page");
		paging.totalPages = json.optInt("totalPages");
		JSONArray list = json.optJSONArray("items");
		// Each element must be a JSON object, or getJSONObject throws and the whole page fails to
		// parse.
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new FriendDynamicItem(list.getJSONObject(i)));
		}
	}

	public static class Paging implements Serializable {
		public int page, totalPages;
	}
}
