package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in endpoints of the shop service for shops: shop home, item search, nearby shops and shop detail.
 */
final class ShopsEndpoints {
	static void register(StubServer s) throws Exception {
		s.addHome("shops_home");
		s.route("/weshop/shop/wsindex", (q, srv) -> {
			JSONObject shop = srv.db.getJSONObject("shopHomes").optJSONObject(String.valueOf(q.get("shopId")));
			return shop == null ? StubServer.fail("门店不存在") : StubServer.ok(new JSONObject(shop.toString()));
		});
		s.route("/weshop/shop/wssearchitems", (q, srv) -> {
			JSONArray found = new JSONArray();
			JSONArray items = srv.db.getJSONArray("shopItems");
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				if (item.getString("shopId").equals(q.get("shopId")) && ("0".equals(q.get("cid")) || String.valueOf(item.getInt("cid")).equals(q.get("cid")))
						&& item.getString("title").contains(q.getOrDefault("keywords", ""))) {
					found.put(item);
				}
			}
			return page(found, "items", q);
		});
		s.route("/weshop/shop/wsshoplist", (q, srv) -> {
			JSONArray found = new JSONArray();
			JSONArray shops = srv.db.getJSONArray("shops");
			for (int i = 0; i < shops.length(); i++) {
				JSONObject shop = shops.getJSONObject(i);
				if (("0".equals(q.get("districtId")) || String.valueOf(shop.getInt("districtId")).equals(q.get("districtId")))
						&& shop.getString("title").contains(q.getOrDefault("keywords", ""))) {
					found.put(shop);
				}
			}
			return page(found, "shops", q).put("districts", srv.db.getJSONArray("districts")).put("title", "附近门店");
		});
		s.route("/weshop/shop/wsshopdetail", (q, srv) -> {
			JSONArray shops = srv.db.getJSONArray("shops");
			for (int i = 0; i < shops.length(); i++) {
				if (shops.getJSONObject(i).getString("shopId").equals(q.get("shopId"))) {
					return StubServer.ok(new JSONObject(shops.getJSONObject(i).toString()));
				}
			}
			return StubServer.fail("门店不存在");
		});
	}

	/** One page of the list; page 0 is read as the first page. */
	static JSONObject page(JSONArray all, String key, java.util.Map<String, String> q) throws Exception {
		int size = Integer.parseInt(q.getOrDefault("PageSize", "10"));
		int page = Math.max(1, Integer.parseInt(q.getOrDefault("CurrentPage", "1")));
		int count = Math.max(1, (all.length() + size - 1) / size);
		return StubServer.ok(new JSONObject().put(key, StubServer.slice(all, (page - 1) * size, page * size))
				.put("paging", new JSONObject().put("pageIndex", page).put("pageCount", count)));
	}
}
