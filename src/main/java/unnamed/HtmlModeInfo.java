/*
 * Parses the HTML mode page description. StatusInfo is required; everything else is optional, so a
 * missing iconUrl becomes an empty string and missing numbers or flags become 0 or false.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页模式的页面信息：网址，是否显示可拖动的控制按钮，启动图标和它的动作
 */
public class HtmlModeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public String url;
	public boolean editable;
	public String iconUrl;
	public int iconMode;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public HtmlModeInfo(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		url = json.optString("url");
		editable = json.optBoolean("editable");
		iconUrl = json.optString("iconUrl");
		iconMode = json.optInt("iconMode");
		// Replaces the empty list made by the field initializer with whatever ActionItem.list
		// builds from the optional array.
		actions = ActionItem.list(json.optJSONArray("actions"));
	}
}
