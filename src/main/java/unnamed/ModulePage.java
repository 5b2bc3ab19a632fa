/*
 * Parses a server-built page: a required StatusInfo, then title, html, background URL and color,
 * and actions. Missing strings become empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块页：服务器生成的页面，带 HTML，或带背景和页面项
 */
public class ModulePage implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult result;
	public String title;
	public String html;
	public int backgroundColor;
	public String backgroundUrl;
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();

	public ModulePage(JSONObject json) throws JSONException {
		result = new LoadResult(json.getString("StatusInfo"));
		title = json.optString("title");
		html = json.optString("html");
		// optLong and then an int cast keep the low 32 bits, so 4294901760 (0xFFFF0000) becomes
		// the ARGB int -65536; a missing key gives 0.
		backgroundColor = (int) json.optLong("backgroundColor");
		backgroundUrl = json.optString("backgroundUrl");
		actions = ActionItem.list(json.optJSONArray("actions"));
	}
}
