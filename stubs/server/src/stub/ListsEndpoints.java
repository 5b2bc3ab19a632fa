package stub;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in endpoints for the list and map pages: a page of a list (with paging, its tabs, and the
 * sub-list of a picture), a random shake result, and a page of the simple list. Adds the list pages
 * to the home list.
 */
final class ListsEndpoints {
	static void register(StubServer s) throws Exception {
		s.addHome("listsHome");
		s.route("/action/list", (q, srv) -> {
			String key = q.containsKey("Sub") ? q.get("Sub") : q.getOrDefault("SourceID", "");
			if (q.containsKey("ItemID")) {
				key = key + "_" + q.get("ItemID");
			}
			JSONObject list = srv.db.getJSONObject("lists").optJSONObject(key);
			if (list == null) {
				return StubServer.fail("列表不存在：" + key);
			}
			String rowsKey = list.has("images") ? "images" : "items";
			JSONObject page = page(list.optJSONArray(rowsKey), q, list.optInt("pageSize", 10));
			return StubServer.ok(new JSONObject().put("title", list.optString("title"))
					.put("actions", list.optJSONArray("actions") == null ? new JSONArray() : list.getJSONArray("actions"))
					.put(rowsKey, page.getJSONArray("rows"))
					.put("pageInfo", new JSONObject().put("pageIndex", page.getInt("page")).put("pageCount", page.getInt("count"))));
		});
		s.route("/action/shake", (q, srv) -> {
			JSONArray pool = srv.db.getJSONObject("shake").optJSONArray(q.getOrDefault("SourceID", ""));
			if (pool == null || pool.length() == 0) {
				return StubServer.fail("这里没有可摇的内容");
			}
			return StubServer.ok(new JSONObject().put("actions",
					new JSONArray().put(pool.get((int) (Math.random() * pool.length())))));
		});
		s.route("/action/simplelist", (q, srv) -> {
			JSONArray rows = srv.db.getJSONObject("simpleLists").optJSONArray(q.getOrDefault("List", ""));
			if (rows == null) {
				return StubServer.fail("列表不存在：" + q.get("List"));
			}
			JSONObject page = page(rows, q, 20);
			return StubServer.ok(new JSONObject().put("items", page.getJSONArray("rows"))
					.put("paging", new JSONObject().put("currentPage", page.getInt("page")).put("pageCount", page.getInt("count"))));
		});
	}

	/** The rows of the requested page (CurrentPage, PageSize), its number and the page count. */
	private static JSONObject page(JSONArray rows, Map<String, String> q, int size) throws Exception {
		rows = rows == null ? new JSONArray() : rows;
		size = Integer.parseInt(q.getOrDefault("PageSize", String.valueOf(size)));
		int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
		JSONArray out = StubServer.slice(rows, (page - 1) * size, page * size);
		return new JSONObject().put("rows", out).put("page", page).put("count", Math.max(1, (rows.length() + size - 1) / size));
	}
}
