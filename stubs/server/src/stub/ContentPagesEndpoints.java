package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in endpoints for the content pages: a page by its action id (commodity, post and person
 * pages; a seeded StatusInfo is answered as it is), and the post page's two tabbed lists.
 */
final class ContentPagesEndpoints {
	static void register(StubServer s) {
		s.route("/weibo/weibodetail", ContentPagesEndpoints::post);
	}

	/** The page whose action id the query names: the content route's answer when no article has its SourceID. */
	static JSONObject page(java.util.Map<String, String> q, StubServer srv) throws Exception {
		JSONObject page = srv.db.optJSONObject("page_" + q.get("ActionID"));
		if (page == null) {
			return StubServer.fail("页面不存在");
		}
		if (page.optBoolean("broken")) {
			throw new IllegalStateException("page " + q.get("ActionID") + " cannot be built");
		}
		return page.has("StatusInfo") ? page : StubServer.ok(new JSONObject(page.toString()));
	}

	private static JSONObject post(java.util.Map<String, String> q, StubServer srv) throws Exception {
		JSONObject post = srv.db.optJSONObject("weibo_" + q.get("id"));
		if (post == null) {
			return StubServer.fail("微博不存在");
		}
		JSONArray all = post.getJSONArray("tab" + q.get("Tab"));
		int page = Integer.parseInt(q.get("CurrentPage"));
		int size = Integer.parseInt(q.get("PageSize"));
		JSONArray items = StubServer.slice(all, (page - 1) * size, page * size);
		JSONObject answer = new JSONObject().put("pageIndex", page).put("items", items);
			return StubServer.ok(page * size < all.length() ? answer.put("next", String.valueOf(page + 1)) : answer);
	}
}
