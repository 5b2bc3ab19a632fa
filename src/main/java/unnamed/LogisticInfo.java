/*
 * Parses an order-logistic reply: a required StatusInfo, optional tabs turned into ActionItems,
 * and tracking entries collected into Data in server order. showIn() displays an instance that is
 * already loaded by running the same load task used after a tab switch, with this object as that
 * task's result.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopLogisticView;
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
		tabs = ActionItem.list(json.optJSONArray("tabs"));
		JSONArray array = json.optJSONArray("entries");
		for (int i = 0; array != null && i < array.length(); i++) {
			data.entries.add(new LogisticsEntry(array.getJSONObject(i)));
		}
	}

	/**
	 * 在物流页上显示这份信息：与切换包裹后的显示相同
	 */
	public void showIn(WeShopLogisticView view) {
		// run() is called directly rather than posted, so the display happens on the calling
		// thread.
		new LogisticLoadTask(new LogisticFetchRunnable(new LogisticItemClickListener(view, tabs, null)), this).run();
	}

	public static class Data implements Serializable {
		public ArrayList<LogisticsEntry> entries = new ArrayList<LogisticsEntry>();
	}
}
