/*
 * Parses a category option list. A missing StatusInfo throws, a missing items array leaves the
 * list empty, and each array entry must be an object.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 分类选项列表结果
 */
public class ApiListResult {
	public LoadResult status;
	public ArrayList<CataOption> items = new ArrayList<CataOption>();

	public ApiListResult(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		JSONArray array = json.optJSONArray("items");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.items.add(new CataOption(array.getJSONObject(i)));
		}
	}
}
