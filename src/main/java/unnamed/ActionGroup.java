/*
 * Parses a form-list response into its status, an optional header, a layout type, and the actions
 * and sources it lists. StatusInfo is required, and its absence throws JSONException. When their
 * keys are absent, header is null, layoutType is 0 and both lists stay empty.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 业务表单数据（ApiFormShowList）
 */
public class ActionGroup implements Serializable {
	public LoadResult status;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
	public String header;
	public int layoutType;
	public ArrayList<SourceItem> sources = new ArrayList<SourceItem>();

	public ActionGroup(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		this.header = json.optString("header", null);
		this.layoutType = json.optInt("layoutType");
		this.actions = ActionItem.list(json.optJSONArray("actions"));
		JSONArray array = json.optJSONArray("sources");
		for (int i = 0; array != null && i < array.length(); i++) {
			this.sources.add(new SourceItem(array.getJSONObject(i)));
		}
	}
}
