/*
 * Parses one page of a tab's list into nested holders whose objects are created up front. As a
 * result, content, list, items and paging are present even when the JSON lacks them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微博详情页一个标签页的一页列表
 */
public class WeiboDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public Content content = new Content();
	public Paging paging = new Paging();

	public WeiboDetail(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		paging.pageIndex = json.optInt("pageIndex");
		// next is null, not empty, when the key is absent.
		content.list.next = json.optString("next", null);
		JSONArray list = json.optJSONArray("items");
		for (int i = 0; list != null && i < list.length(); i++) {
			content.list.items.add(new WeiboItem(list.getJSONObject(i)));
		}
	}

	public static class Content implements Serializable {
		public ItemList list = new ItemList();
	}

	public static class ItemList implements Serializable {
		/**
		 * A raw list that the constructor fills only with WeiboItem objects.
		 */
		public ArrayList items = new ArrayList();
		public String next;
	}

	public static class Paging implements Serializable {
		public int pageIndex;
	}
}
