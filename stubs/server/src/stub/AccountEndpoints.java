package stub;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in endpoints of the shop service for accounts: password and phone-code login, register,
 * password and user name change, logout, user info, home pages with favourites, update check.
 */
final class AccountEndpoints {
	static void register(StubServer s) throws Exception {
		s.addHome("account_home");
		s.route("/passport/userlogin", (q, srv) -> {
			JSONObject user = srv.db.getJSONObject("users").optJSONObject(q.getOrDefault("u", ""));
			if (user == null || !user.getString("password").equals(q.get("p"))) {
				return StubServer.fail("用户名或密码错误");
			}
			return StubServer.message(StubServer.ok(new JSONObject().put("LoginStr", session(srv, q.get("u")))), "登录成功");
		});
		s.route("/passport/userreg", (q, srv) -> {
			String name = q.getOrDefault("u", "");
			if (name.isEmpty() || q.getOrDefault("p", "").isEmpty()) {
				return StubServer.fail("请填写用户名和密码");
			}
			if (srv.db.getJSONObject("users").has(name)) {
				return StubServer.fail("用户名已存在");
			}
			srv.db.getJSONObject("users").put(name, new JSONObject().put("password", q.get("p")).put("phone", "")
					.put("level", 0).put("hideAccount", "0"));
			return StubServer.message(StubServer.ok(null), "注册成功");
		});
		s.route("/passport/userpswedit", (q, srv) -> {
			JSONObject user = srv.user(q) == null ? null : srv.db.getJSONObject("users").optJSONObject(srv.user(q));
			if (user == null) {
				return StubServer.fail("请先登录");
			}
			if (!user.getString("password").equals(q.get("OldPassWord"))) {
				return StubServer.fail("原密码错误");
			}
			user.put("password", q.get("NewPassWord"));
			return StubServer.message(StubServer.ok(null), "密码已修改");
		});
		s.route("/passport/usernameedit", (q, srv) -> {
			String old = srv.user(q);
			JSONObject users = srv.db.getJSONObject("users");
			String name = q.getOrDefault("NewUserName", "");
			if (old == null || !users.has(old)) {
				return StubServer.fail("请先登录");
			}
			if (!users.getJSONObject(old).getString("password").equals(q.get("PassWord"))) {
				return StubServer.fail("密码错误");
			}
			if (name.isEmpty() || users.has(name)) {
				return StubServer.fail("用户名已存在");
			}
			users.put(name, users.remove(old));
			JSONObject social = srv.db.getJSONObject("socialUsers");
			if (social.has(old)) {
				social.put(name, social.remove(old));
			}
			for (String list : new String[] { "orders", "cart", "receivers", "favorites", "itemComments" }) {
				String field = list.equals("itemComments") ? "owner" : "user";
				JSONArray rows = srv.db.getJSONArray(list);
				for (int i = 0; i < rows.length(); i++) {
					if (old.equals(rows.getJSONObject(i).optString(field))) {
						rows.getJSONObject(i).put(field, name);
					}
				}
			}
			for (String hp : srv.db.getJSONObject("homepages").keySet()) {
				JSONArray fans = srv.db.getJSONObject("homepages").getJSONObject(hp).getJSONArray("fans");
				for (int i = 0; i < fans.length(); i++) {
					if (fans.getString(i).equals(old)) {
						fans.put(i, name);
					}
				}
			}
			JSONObject sessions = srv.db.getJSONObject("sessions");
			for (String login : sessions.keySet()) {
				if (sessions.getString(login).equals(old)) {
					sessions.put(login, name);
				}
			}
			return StubServer.message(StubServer.ok(null), "用户名已修改");
		});
		s.route("/weshop/login/wsuserloginsendphonecode", (q, srv) -> {
			String phone = q.getOrDefault("phone", "");
			if (userByPhone(srv, phone) == null) {
				return StubServer.fail("该手机号没有注册");
			}
			String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
			srv.db.getJSONObject("phoneCodes").put(phone, code);
			System.out.println("stub: login code for " + phone + " is " + code);
			return StubServer.ok(null);
		});
		s.route("/weshop/login/wsuserloginbyphone", (q, srv) -> {
			String phone = q.getOrDefault("phone", "");
			String code = srv.db.getJSONObject("phoneCodes").optString(phone, null);
			if (code == null || !code.equals(q.get("code"))) {
				return StubServer.fail("验证码错误");
			}
			srv.db.getJSONObject("phoneCodes").remove(phone);
			String name = userByPhone(srv, phone);
			return StubServer.message(StubServer.ok(new JSONObject().put("user", name).put("LoginStr", session(srv, name))), "登录成功");
		});
		s.route("/weshop/login/wsuserlogout", (q, srv) -> {
			if (srv.user(q) == null) {
				return StubServer.fail("您还没有登录");
			}
			srv.db.getJSONObject("sessions").remove(q.get("LoginStr"));
			return StubServer.ok(null);
		});
		s.route("/weshop/user/wsuserinfo", (q, srv) -> {
			String name = srv.user(q);
			JSONObject user = name == null ? new JSONObject().put("level", 0).put("hideAccount", "0")
					: srv.db.getJSONObject("users").getJSONObject(name);
			return StubServer.ok(new JSONObject().put("name", name == null ? "游客" : name).put("level", user.getInt("level"))
					.put("hideAccount", user.getString("hideAccount")));
		});
		s.route("/weshop/user/wshomepage", (q, srv) -> {
			JSONObject page = srv.db.getJSONObject("homepages").optJSONObject(q.getOrDefault("hpUid", ""));
			if (page == null) {
				return StubServer.fail("主页不存在");
			}
			return StubServer.ok(new JSONObject().put("id", Long.parseLong(q.get("hpUid"))).put("name", page.getString("name"))
					.put("favoriteCount", page.getInt("favoriteCount"))
					.put("favorited", isFan(page, srv.user(q))));
		});
		s.route("/weshop/user/wsaddfavorite", (q, srv) -> {
			JSONObject page = srv.db.getJSONObject("homepages").optJSONObject(q.getOrDefault("hpUid", ""));
			String name = srv.user(q);
			if (page == null || name == null) {
				return StubServer.fail(page == null ? "主页不存在" : "请先登录");
			}
			if (isFan(page, name)) {
				return StubServer.fail("已经收藏过了");
			}
			page.getJSONArray("fans").put(name);
			page.put("favoriteCount", page.getInt("favoriteCount") + 1);
			return StubServer.ok(new JSONObject().put("favoriteId", name));
		});
		s.route("/utility/update", (q, srv) -> StubServer.ok(new JSONObject(srv.db.getJSONObject("update").toString())));
	}

	static boolean isFan(JSONObject page, String name) throws Exception {
		for (int i = 0; i < page.getJSONArray("fans").length(); i++) {
			if (page.getJSONArray("fans").getString(i).equals(name)) {
				return true;
			}
		}
		return false;
	}

	static String session(StubServer srv, String name) throws Exception {
		String login = UUID.randomUUID().toString();
		srv.db.getJSONObject("sessions").put(login, name);
		return login;
	}

	static String userByPhone(StubServer srv, String phone) throws Exception {
		JSONObject users = srv.db.getJSONObject("users");
		for (Iterator<String> it = users.keys(); it.hasNext();) {
			String name = it.next();
			if (!phone.isEmpty() && phone.equals(users.getJSONObject(name).getString("phone"))) {
				return name;
			}
		}
		return null;
	}
}
