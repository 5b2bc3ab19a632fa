package stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in endpoints for comments (list, add, like, delete), the friend feed and the private
 * messages between two users. Users are the "socialUsers" rows, keyed by the login name; every account
 * in "users" has one.
 */
final class SocialEndpoints {
	static void register(StubServer s) {
		s.route("/weshop/item/wscommentlist", (q, srv) -> {
			long me = userId(q, srv);
			JSONArray all = srv.db.getJSONArray("comments");
			JSONArray found = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject c = all.getJSONObject(i);
				if (matches(q, "hpUid", c) && matches(q, "userId", c) && (!"1".equals(q.get("self")) || c.getLong("userId") == me)) {
					found.put(comment(srv, c, me));
				}
			}
			int size = Integer.parseInt(q.get("PageSize"));
			int page = Integer.parseInt(q.get("CurrentPage"));
			return StubServer.ok(new JSONObject().put("items", StubServer.slice(found, (page - 1) * size, page * size))
					.put("pageIndex", page).put("pageCount", Math.max(1, (found.length() + size - 1) / size))
					.put("totalCount", found.length()));
		});
		s.route("/weshop/item/wscommentapproval", (q, srv) -> {
			JSONObject c = find(srv, q.get("commentId"));
			if (c == null) {
				return StubServer.fail("评论不存在");
			}
			c.put("replyCount", c.optInt("replyCount") + 1);
			return StubServer.message(StubServer.ok(null), "已赞");
		});
		s.route("/weshop/user/wsfrienddynamic", (q, srv) -> {
			JSONArray all = srv.db.getJSONArray("friendDynamics");
			int size = Integer.parseInt(q.get("PageSize"));
			int page = Integer.parseInt(q.get("CurrentPage"));
			return StubServer.ok(new JSONObject().put("items", StubServer.slice(all, (page - 1) * size, page * size))
					.put("page", page).put("totalPages", Math.max(1, (all.length() + size - 1) / size)));
		});
		s.route("/weshop/user/wsmsglist", (q, srv) -> {
			long me = userId(q, srv);
			if (me == 0) {
				return StubServer.fail("请先登录");
			}
			long other = Long.parseLong(q.get("toUID"));
			JSONArray all = srv.db.getJSONArray("messages");
			JSONArray found = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				JSONObject m = all.getJSONObject(i);
				long from = m.getLong("fromUid"), to = m.getLong("toUid");
				if (from == me && to == other || from == other && to == me) {
					found.put(new JSONObject(m.toString()).put("fromMe", from == me));
				}
			}
			int size = Integer.parseInt(q.get("PageSize"));
			int page = Integer.parseInt(q.get("CurrentPage"));
			int end = found.length() - (page - 1) * size;
			return StubServer.ok(new JSONObject().put("items", StubServer.slice(found, end - size, end)).put("page", page)
					.put("totalPages", Math.max(1, (found.length() + size - 1) / size)));
		});
		s.route("/weshop/user/wsmsgadd", (q, srv) -> {
			long me = userId(q, srv);
			if (me == 0) {
				return StubServer.fail("请先登录");
			}
			if (q.getOrDefault("Msg", "").trim().isEmpty()) {
				return StubServer.fail("消息不能为空");
			}
			JSONObject m = new JSONObject().put("fromUid", me).put("toUid", Long.parseLong(q.get("toUID")))
					.put("content", q.get("Msg")).put("time", now());
			srv.db.getJSONArray("messages").put(m);
			return StubServer.ok(new JSONObject().put("message", new JSONObject(m.toString()).put("fromMe", true)));
		});
	}

	/** A comment on a user's wall (the item comment route hands these on). */
	static JSONObject add(Map<String, String> q, StubServer srv) throws Exception {
		long me = userId(q, srv);
		if (me == 0) {
			return StubServer.fail("请先登录");
		}
		if (q.getOrDefault("Content", "").trim().isEmpty()) {
			return StubServer.fail("评论内容不能为空");
		}
		JSONArray all = srv.db.getJSONArray("comments");
		long id = 1;
		for (int i = 0; i < all.length(); i++) {
			id = Math.max(id, all.getJSONObject(i).getLong("commentId") + 1);
		}
		JSONObject c = new JSONObject().put("commentId", id).put("hpUid", Long.parseLong(q.get("hpUid")))
				.put("userId", me).put("replyUid", Long.parseLong(q.get("ReplyUid"))).put("time", now())
				.put("content", q.get("Content"));
		all.put(c);
		for (int i = all.length() - 1; i > 0; i--) {
			all.put(i, all.get(i - 1));
		}
		all.put(0, c);
		return StubServer.ok(new JSONObject().put("comment", comment(srv, c, me)));
	}

	/** Deletes a wall comment; only its author may. */
	static JSONObject delete(Map<String, String> q, StubServer srv) throws Exception {
		JSONObject c = find(srv, q.get("commentId"));
		if (c == null || c.getLong("userId") != userId(q, srv)) {
			return StubServer.fail("只能删除自己的评论");
		}
		JSONArray all = srv.db.getJSONArray("comments");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i) == c) {
				all.remove(i);
			}
		}
		return StubServer.ok(null);
	}

	/** The social user id of the request's account; an account without a socialUsers row gets one here. */
	static long userId(Map<String, String> q, StubServer srv) throws Exception {
		String name = srv.user(q);
		JSONObject users = srv.db.getJSONObject("socialUsers");
		if (name != null && !users.has(name) && srv.db.getJSONObject("users").has(name)) {
			long id = 1;
			for (String other : users.keySet()) {
				id = Math.max(id, users.getJSONObject(other).getLong("userId") + 1);
			}
			users.put(name, new JSONObject().put("userId", id).put("nickname", name).put("avatarUrl", "").put("vipLevel", 0));
		}
		JSONObject user = users.optJSONObject(String.valueOf(name));
		return user == null ? 0 : user.getLong("userId");
	}

	static boolean matches(Map<String, String> q, String key, JSONObject c) throws Exception {
		return q.get(key) == null || Long.parseLong(q.get(key)) == c.getLong(key);
	}

	static JSONObject find(StubServer srv, String id) throws Exception {
		JSONArray all = srv.db.getJSONArray("comments");
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.getJSONObject(i).getLong("commentId")).equals(id)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** A stored comment as the app reads it: the author's name, avatar and level, and whether it is mine. */
	static JSONObject comment(StubServer srv, JSONObject c, long me) throws Exception {
		JSONObject out = new JSONObject(c.toString()).put("replyId", c.getLong("commentId"))
				.put("canReply", c.getLong("userId") == me).put("replyCount", c.optInt("replyCount"));
		JSONObject users = srv.db.getJSONObject("socialUsers");
		for (String name : users.keySet()) {
			JSONObject u = users.getJSONObject(name);
			if (u.getLong("userId") == c.getLong("userId")) {
				out.put("nickname", u.getString("nickname")).put("avatarUrl", u.getString("avatarUrl"))
						.put("vipLevel", u.getInt("vipLevel"));
			}
		}
		return out;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}
}
