/*
 * Parses one page of a message history: a required StatusInfo, page and totalPages that default to
 * 0, and items turned into MessageItems in server order. It is Serializable so MessageHistoryTask
 * can put it into an intent extra.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与一个用户的私信记录中的一页，按时间先后排列
 */
public class MessagePage implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public int page, totalPages;
	public ArrayList items = new ArrayList();

	public MessagePage(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		page = json.optInt("page");
		totalPages = json.optInt("totalPages");
		JSONArray list = json.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++) {
			items.add(new MessageItem(list.getJSONObject(i)));
		}
	}
}
