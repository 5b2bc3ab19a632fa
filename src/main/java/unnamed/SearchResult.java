package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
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
		JSONArray list = json.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new ActionItem(list.getJSONObject(i)));
		}
		paging = new Paging(json.optJSONObject("paging") == null ? new JSONObject() : json.getJSONObject("paging"));
	}
}
