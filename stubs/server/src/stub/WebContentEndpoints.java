/*
 * Both routes read srv.db and return copies of stored entries; an unknown SourceID goes to
 * ContentPagesEndpoints.page or gives a failure.
 */
package stub;

import org.json.JSONObject;

/**
 * Stand-in endpoints of the shop service for web content: content pages, articles by SourceID in the
 * "contents" data (optimised for the phone unless NoOptimize=1), other pages by ActionID in
 * "page_<ActionID>"; and HTML-mode pages in "htmlModes".
 */
final class WebContentEndpoints {
	static void register(StubServer s) {
		s.route("/action/content", (q, srv) -> {
			JSONObject content = srv.db.getJSONObject("contents").optJSONObject(String.valueOf(q.get("SourceID")));
			if (content == null) {
				return ContentPagesEndpoints.page(q, srv);
			}
			if (content.has("error")) {
				JSONObject answer = StubServer.fail(content.getString("error"));
				answer.getJSONObject("StatusInfo").put("noRetry", content.optBoolean("noRetry"))
						.put("actions", content.optJSONArray("actions"));
				return answer;
			}
			JSONObject page = new JSONObject(content.toString());
			String html = content.optString("html");
			if (!"1".equals(q.get("NoOptimize"))) {
				html = html.replaceAll(" style=\"[^\"]*\"", "");
			}
			return StubServer.ok(page.put("html", html));
		});
		s.route("/html/mode", (q, srv) -> {
			JSONObject mode = srv.db.getJSONObject("htmlModes").optJSONObject(String.valueOf(q.get("SourceID")));
			return mode == null ? StubServer.fail("页面不存在：" + q.get("SourceID")) : StubServer.ok(new JSONObject(mode.toString()));
		});
	}
}
