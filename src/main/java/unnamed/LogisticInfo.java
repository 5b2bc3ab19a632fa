package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticInfo implements Serializable {
	public LoadResult status;
	public ArrayList<ActionItem> tabs;
	public Data data = new Data();

	public LogisticInfo(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		tabs = OrderGroup.actions(json.optJSONArray("tabs"));
		JSONArray array = json.optJSONArray("entries");
		for (int i = 0; array != null && i < array.length(); i++) {
			data.entries.add(new LogisticsEntry(array.getJSONObject(i)));
		}
	}

	public static class Data implements Serializable {
		public ArrayList<LogisticsEntry> entries = new ArrayList<LogisticsEntry>();
	}
}
