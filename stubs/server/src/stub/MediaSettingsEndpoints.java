package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in endpoints of the shop service for new-content alerts and the image viewer: what is new
 * after the last seen id, and the picture shown for a source.
 */
final class MediaSettingsEndpoints {
	static void register(StubServer s) throws Exception {
		s.addHome("mediaHome");
		s.route("/zhui/checknew", (q, srv) -> {
			long last = Long.parseLong(q.getOrDefault("LastID", "0"));
			JSONArray news = srv.db.getJSONArray("news");
			JSONArray items = new JSONArray();
			for (int i = 0; i < news.length(); i++) {
				if (news.getJSONObject(i).getLong("newLastId") > last) {
					items.put(news.get(i));
				}
			}
			return StubServer.ok(new JSONObject().put("items", items));
		});
		s.route("/action/imageshow", (q, srv) -> {
			JSONObject image = srv.db.getJSONObject("images").optJSONObject(q.get("SourceID"));
			return image == null ? StubServer.fail("图片不存在") : StubServer.ok(new JSONObject(image.toString()));
		});
	}
}
