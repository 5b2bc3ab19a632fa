package stub;

import org.json.JSONObject;

/**
 * Stand-in endpoints of the shop service for the app's start: the home page's top-level actions.
 */
final class CoreEndpoints {
	static void register(StubServer s) throws Exception {
		s.route("/app/home", (q, srv) -> StubServer.ok(new JSONObject()
				.put("title", srv.db.getJSONObject("home").getString("title"))
				.put("actions", srv.db.getJSONObject("home").getJSONArray("actions"))));
	}
}
