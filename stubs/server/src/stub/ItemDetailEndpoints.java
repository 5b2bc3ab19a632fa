package stub;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the shop's item service: the item page, the cart additions, favourites and the
 * item's comments, all kept in the server's data.
 */
final class ItemDetailEndpoints {
	private ItemDetailEndpoints() {
	}

	static void register(StubServer s) throws Exception {
		s.addHome("itemHome");
		s.db.getJSONObject("sessions").put("detail-buyer", "buyer1");
		s.route("/weshop/item/wsitemdetail", (q, srv) -> {
			synchronized (srv.db) {
				JSONObject item = item(srv, q.get("ItemID"));
				if (item == null) {
					return StubServer.fail("商品不存在");
				}
				String user = name(srv, q);
				JSONObject page = new JSONObject(item.toString());
				JSONObject favorite = find(srv.db.getJSONArray("favorites"), user, item.getLong("itemId"));
				page.put("favoriteState", new JSONObject().put("favorited", favorite != null)
						.put("favoriteId", favorite == null ? "" : favorite.getString("favoriteId"))
						.put("favoriteAction", item.getJSONObject("favoriteAction")));
				page.getJSONObject("shop").put("extra", new JSONObject().put("url",
						"/weshop/item/WsFavoriteDel.aspx?ItemID=" + item.getLong("itemId")));
				JSONArray comments = new JSONArray();
				JSONArray all = srv.db.getJSONArray("itemComments");
				for (int i = all.length() - 1; i >= 0 && comments.length() < 3; i--) {
					JSONObject c = all.getJSONObject(i);
					if (c.getLong("itemId") == item.getLong("itemId")) {
						comments.put(comment(c, user));
					}
				}
				page.put("comments", new JSONObject().put("items", comments));
				return StubServer.ok(page);
			}
		});
		s.route("/weshop/order/wsshopcartadd", (q, srv) -> {
			synchronized (srv.db) {
				JSONObject item = item(srv, q.get("ItemID"));
				int num = Integer.parseInt(q.get("Num"));
				JSONObject sku = null;
				JSONObject skuData = item == null ? null : item.getJSONObject("skuData");
				for (int i = 0; skuData != null && i < skuData.getJSONArray("skus").length(); i++) {
					JSONObject k = skuData.getJSONArray("skus").optJSONObject(i);
					if (k != null && String.valueOf(k.getLong("skuId")).equals(q.get("SkuId"))) {
						sku = k;
						int colour = skuData.getBoolean("hasVariants") ? i / skuData.getJSONArray("sizes").length() : i;
						sku = new JSONObject(k.toString()).put("spec", skuData.getJSONArray("colors").getString(colour)
								+ (skuData.getBoolean("hasVariants") ? " " + skuData.getJSONArray("sizes")
										.getString(i % skuData.getJSONArray("sizes").length()) : ""));
					}
				}
				if (sku == null) {
					return StubServer.fail("请选择颜色和尺码");
				}
				String user = name(srv, q);
				JSONArray cart = srv.db.getJSONArray("cart");
				JSONObject line = null;
				for (int i = 0; i < cart.length(); i++) {
					JSONObject l = cart.getJSONObject(i);
					if (l.getString("user").equals(user) && l.getLong("skuId") == sku.getLong("skuId")) {
						line = l;
					}
				}
				int had = line == null ? 0 : line.getInt("count");
				if (num < 1 || had + num > sku.getInt("stock")) {
					return StubServer.fail("库存不足");
				}
				if (line == null) {
					long lineId = 1;
					for (int i = 0; i < cart.length(); i++) {
						lineId = Math.max(lineId, cart.getJSONObject(i).getLong("lineId") + 1);
					}
					line = new JSONObject().put("lineId", lineId).put("user", user).put("itemId", item.getLong("itemId"))
							.put("skuId", sku.getLong("skuId")).put("name", item.getString("title"))
							.put("spec", sku.getString("spec")).put("price", sku.getString("price"))
							.put("shopId", item.getJSONObject("shop").getLong("shopId"))
							.put("shopName", item.getJSONObject("shop").getString("name")).put("count", 0);
					cart.put(line);
				}
				line.put("count", had + num);
				return StubServer.ok(new JSONObject().put("count", count(srv, user)));
			}
		});
		s.route("/weshop/order/wsshopcartlistsimple", (q, srv) -> {
			synchronized (srv.db) {
				return StubServer.ok(new JSONObject().put("count", count(srv, name(srv, q))));
			}
		});
		s.route("/weshop/item/wsfavoriteadd", (q, srv) -> {
			synchronized (srv.db) {
				String user = srv.user(q);
				JSONObject item = item(srv, q.get("ItemID"));
				if (user == null || item == null) {
					return StubServer.fail(user == null ? "请先登录" : "商品不存在");
				}
				JSONArray favorites = srv.db.getJSONArray("favorites");
				JSONObject favorite = find(favorites, user, item.getLong("itemId"));
				if (favorite == null) {
					favorite = new JSONObject().put("user", user).put("itemId", item.getLong("itemId"))
							.put("favoriteId", "F" + user + item.getLong("itemId"));
					favorites.put(favorite);
				}
				return StubServer.ok(new JSONObject().put("favoriteId", favorite.getString("favoriteId")));
			}
		});
		s.route("/weshop/item/wsfavoritedel", (q, srv) -> {
			synchronized (srv.db) {
				String user = srv.user(q);
				JSONObject item = item(srv, q.get("ItemID"));
				if (user == null || item == null) {
					return StubServer.fail(user == null ? "请先登录" : "商品不存在");
				}
				JSONArray favorites = srv.db.getJSONArray("favorites");
				for (int i = favorites.length() - 1; i >= 0; i--) {
					if (favorites.getJSONObject(i) == find(favorites, user, item.getLong("itemId"))) {
						favorites.remove(i);
					}
				}
				return StubServer.ok(new JSONObject().put("actionItem", item.getJSONObject("favoriteAction")));
			}
		});
		s.route("/weshop/item/wscommentadd", (q, srv) -> {
			if (q.get("hpUid") != null) {
				return SocialEndpoints.add(q, srv);
			}
			synchronized (srv.db) {
				String user = srv.user(q);
				JSONObject item = item(srv, q.get("ItemID"));
				String content = q.get("Content") == null ? "" : q.get("Content").trim();
				if (user == null || item == null || content.length() == 0) {
					return StubServer.fail(user == null ? "请先登录" : item == null ? "商品不存在" : "请输入评论内容");
				}
				JSONArray all = srv.db.getJSONArray("itemComments");
				long id = 9001;
				for (int i = 0; i < all.length(); i++) {
					id = Math.max(id, all.getJSONObject(i).getLong("commentId") + 1);
				}
				JSONObject c = new JSONObject().put("commentId", id).put("itemId", item.getLong("itemId"))
						.put("owner", user).put("userId", 0).put("homepageUid", 0).put("userName", user)
						.put("avatarUrl", "").put("time", "刚刚").put("content", content).put("gender", 0)
						.put("replyId", Long.parseLong(q.get("ReplyID"))).put("images", new JSONArray());
				all.put(c);
				return StubServer.ok(new JSONObject().put("comment", comment(c, user))
						.put("info", new JSONObject().put("shopId", item.getJSONObject("shop").getLong("shopId"))));
			}
		});
		s.route("/weshop/item/wscommentdel", (q, srv) -> {
			if (SocialEndpoints.find(srv, q.get("commentId")) != null) {
				return SocialEndpoints.delete(q, srv);
			}
			synchronized (srv.db) {
				String user = srv.user(q);
				JSONArray all = srv.db.getJSONArray("itemComments");
				for (int i = 0; i < all.length(); i++) {
					JSONObject c = all.getJSONObject(i);
					if (String.valueOf(c.getLong("commentId")).equals(q.get("commentId"))) {
						if (user == null || !user.equals(c.optString("owner"))) {
							return StubServer.fail("只能删除自己的评论");
						}
						all.remove(i);
						return StubServer.ok(new JSONObject());
					}
				}
				return StubServer.fail("评论不存在");
			}
		});
	}

	static JSONObject item(StubServer srv, String id) throws JSONException {
		JSONArray items = srv.db.getJSONArray("items");
		for (int i = 0; i < items.length(); i++) {
			if (String.valueOf(items.getJSONObject(i).getLong("itemId")).equals(id)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	static String name(StubServer srv, java.util.Map<String, String> q) {
		String user = srv.user(q);
		return user == null ? "" : user;
	}

	private static JSONObject find(JSONArray favorites, String user, long itemId) throws JSONException {
		for (int i = 0; i < favorites.length(); i++) {
			JSONObject f = favorites.getJSONObject(i);
			if (f.getString("user").equals(user) && f.getLong("itemId") == itemId) {
				return f;
			}
		}
		return null;
	}

	private static JSONObject comment(JSONObject c, String user) throws JSONException {
		return new JSONObject(c.toString()).put("deletable", user.length() > 0 && user.equals(c.optString("owner")));
	}

	static int count(StubServer srv, String user) throws JSONException {
		JSONArray cart = srv.db.getJSONArray("cart");
		int count = 0;
		for (int i = 0; i < cart.length(); i++) {
			if (cart.getJSONObject(i).getString("user").equals(user)) {
				count += cart.getJSONObject(i).getInt("count");
			}
		}
		return count;
	}
}
