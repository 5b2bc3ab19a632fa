/*
 * Parses a search reply; "StatusInfo" is required, while a missing "paging" object is read as
 * empty, giving page index and count 0.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店内商品搜索结果
 */
public class SearchResult {
	public LoadResult status;
	public ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	public Paging paging;

	public SearchResult(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		items = ActionItem.list(json.optJSONArray("items"));
		paging = new Paging(json.optJSONObject("paging") == null ? new JSONObject() : json.getJSONObject("paging"));
	}
}
