package stub;

import org.json.JSONObject;

/**
 * Stand-in endpoints of the shop service for module pages and the slide menu: the menu's actions,
 * and module pages looked up by PageID in the "modulePages" data.
 */
final class ModuleMenuEndpoints {
	static void register(StubServer s) {
		s.route("/app/menu", (q, srv) -> StubServer.ok(new JSONObject().put("actions", srv.db.getJSONArray("menu"))));
		s.route("/module/page", (q, srv) -> {
			JSONObject page = srv.db.getJSONObject("modulePages").optJSONObject(String.valueOf(q.get("PageID")));
			return page == null ? StubServer.fail("页面不存在：" + q.get("PageID")) : StubServer.ok(new JSONObject(page.toString()));
		});
	}
}
