/*
 * Represents one server-sent action: its type, which the dispatcher switches on, plus the
 * parameters, URLs, flags and display data that the routed screen or task needs. The dispatcher
 * passes whole items between screens as Serializable intent extras.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务对象：服务器下发的一个可执行动作
 */
public class ActionItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public int actionType;
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	public String title = "";
	public String imageUrl = "";
	public int iconType;
	public boolean keepHistory = true;
	public boolean animated = true;
	public String apiPath = "";
	public String hostType = "";
	public int cacheTime;
	public boolean confirmRequired;
	/**
	 * Never read from JSON. The dispatcher sets it after the user accepts the confirmation dialog,
	 * and it stays true for this object afterwards.
	 */
	public boolean confirmed;
	public boolean isDefault;
	public boolean selected;
	public int toolbarMode;
	public String zidSuffix = "";
	public String uiControl = "";
	public boolean useApi;
	public String url = "";
	/**
	 * Null unless the JSON carries payTypes; in that case it holds an ArrayList of ActionItem with
	 * one item per entry.
	 */
	public java.io.Serializable payTypeList;
	public String navId = "";
	public long itemId;

	public ActionItem() {
	}

	/**
	 * Missing keys fall back to 0, false or an empty string, except keepHistory and animated,
	 * which default to true.
	 */
	public ActionItem(JSONObject json) {
		actionType = json.optInt("actionType");
		zid = json.optInt("zid");
		actionId = json.optInt("actionId");
		sourceId = json.optString("sourceId");
		actionParam = json.optString("actionParam");
		title = json.optString("title");
		imageUrl = json.optString("imageUrl");
		iconType = json.optInt("iconType");
		keepHistory = json.optBoolean("keepHistory", true);
		animated = json.optBoolean("animated", true);
		apiPath = json.optString("apiPath");
		hostType = json.optString("hostType");
		cacheTime = json.optInt("cacheTime");
		confirmRequired = json.optBoolean("confirmRequired");
		isDefault = json.optBoolean("isDefault");
		selected = json.optBoolean("selected");
		toolbarMode = json.optInt("toolbarMode");
		zidSuffix = json.optString("zidSuffix");
		uiControl = json.optString("uiControl");
		useApi = json.optBoolean("useApi");
		url = json.optString("url");
		navId = json.optString("navId");
		JSONArray types = json.optJSONArray("payTypes");
		if (types != null) {
			ArrayList<ActionItem> list = new ArrayList<ActionItem>();
			for (int i = 0; i < types.length(); i++) {
				// Each pay type is parsed recursively with this same constructor.
				list.add(new ActionItem(types.optJSONObject(i)));
			}
			payTypeList = list;
		}
	}

	/** The actions of a JSON array; none when the array is missing. */
	public static ArrayList<ActionItem> list(JSONArray array) throws JSONException {
		ArrayList<ActionItem> list = new ArrayList<ActionItem>();
		// A null array yields an empty list; any element that is not an object throws
		// JSONException.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ActionItem(array.getJSONObject(i)));
		}
		return list;
	}
}
