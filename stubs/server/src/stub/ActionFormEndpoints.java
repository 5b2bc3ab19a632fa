package stub;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in endpoints of the shop service for server-built forms: the form definitions (paged choice
 * lists included), the catalogue options of dependent spinners, and the submission of a form.
 */
final class ActionFormEndpoints {
	static void register(StubServer s) throws Exception {
		s.addHome("actionFormHome");
		s.route("/action/actionshow", (q, srv) -> {
			JSONObject form = srv.db.getJSONObject("forms").optJSONObject(q.get("ZID"));
			if (form == null) {
				return StubServer.fail("表单不存在");
			}
			JSONObject answer = StubServer.ok(new JSONObject(form.toString()));
			JSONArray choices = form.optJSONArray("choices");
			if (choices != null) {
				int size = form.getInt("pageSize");
				int page = q.containsKey("CurrentPage") ? Integer.parseInt(q.get("CurrentPage")) : 1;
				answer.getJSONObject("StatusInfo").put("actions", StubServer.slice(choices, (page - 1) * size, page * size)).put("noRetry", page * size >= choices.length());
			}
			return answer;
		});
		s.route("/action/catalog", (q, srv) -> {
			JSONArray items = srv.db.getJSONObject("catalogs").getJSONObject(q.get("CataLogID")).optJSONArray(q.get("CataValue"));
			return items == null ? StubServer.fail("没有该分类：" + q.get("CataValue")) : StubServer.ok(new JSONObject().put("items", items));
		});
		s.route("/action/actionsubmit", ActionFormEndpoints::submit);
	}

	private static JSONObject submit(Map<String, String> q, StubServer srv) throws Exception {
		JSONObject form = srv.db.getJSONObject("forms").optJSONObject(q.get("ZID"));
		if (form == null) {
			return StubServer.fail("表单不存在");
		}
		if (form.has("closed")) {
			JSONObject answer = StubServer.fail(form.getString("closed"));
			answer.getJSONObject("StatusInfo").put("actions", form.getJSONArray("closedActions")).put("noRetry", true);
			return answer;
		}
		JSONObject record = new JSONObject().put("ZID", q.get("ZID")).put("files", srv.files);
		JSONArray sources = form.getJSONArray("sources");
		for (int i = 0; i < sources.length(); i++) {
			JSONObject source = sources.getJSONObject(i);
			String value = q.get(source.getString("name"));
			if (source.optBoolean("required") && (value == null || value.isEmpty())) {
				return StubServer.fail(source.getString("title") + "不能为空");
			}
			if (value != null) {
				record.put(source.getString("name"), value);
			}
		}
		srv.db.getJSONArray("submissions").put(record);
		return StubServer.message(StubServer.ok(null), form.getString("thanks"));
	}
}
