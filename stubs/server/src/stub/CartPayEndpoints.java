package stub;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the shop's cart and order service: the cart of what was added, receivers,
 * freight by city, the buy-now confirmation with its coupons, the orders that a submit makes,
 * and whether they are paid.
 */
final class CartPayEndpoints {
	private CartPayEndpoints() {
	}

	static void register(StubServer s) throws Exception {
		s.addHome("cartHome");
		JSONObject sessions = s.db.getJSONObject("cartSessions");
		for (java.util.Iterator<String> it = sessions.keys(); it.hasNext();) {
			String key = it.next();
			s.db.getJSONObject("sessions").put(key, sessions.get(key));
		}
		s.route("/weshop/order/wsshopcartlist", (q, srv) -> {
			synchronized (srv.db) {
				String user = ItemDetailEndpoints.name(srv, q);
				JSONArray lines = new JSONArray();
				JSONArray groups = new JSONArray();
				JSONArray cart = srv.db.getJSONArray("cart");
				for (int i = 0; i < cart.length(); i++) {
					JSONObject l = cart.getJSONObject(i);
					if (!l.getString("user").equals(user)) {
						continue;
					}
					JSONObject item = ItemDetailEndpoints.item(srv, String.valueOf(l.getLong("itemId")));
					double price = Double.parseDouble(l.getString("price"));
					JSONObject line = new JSONObject().put("lineId", l.getLong("lineId")).put("price", price).put("count", l.getInt("count"));
					if (!item.getJSONObject("skuData").getBoolean("hasVariants")) {
						line.put("name", l.getString("name"));
					} else {
						JSONArray coupons = coupons(srv, l.getLong("shopId"), Double.MAX_VALUE);
						line.put("spec", l.getString("name") + " " + l.getString("spec")).put("unitPrice", "￥" + l.getString("price"))
								.put("subtotal", money(price * l.getInt("count"))).put("grouped", coupons.length() > 1)
								.put("groupId", l.getLong("shopId"));
					}
					lines.put(line);
					boolean known = false;
					for (int g = 0; g < groups.length(); g++) {
						known |= groups.getJSONObject(g).getLong("groupId") == l.getLong("shopId");
					}
					if (!known) {
						groups.put(new JSONObject().put("groupId", l.getLong("shopId")).put("title", l.getString("shopName"))
								.put("coupons", coupons(srv, l.getLong("shopId"), Double.MAX_VALUE)));
					}
				}
				JSONArray receivers = receivers(srv, user);
				return StubServer.ok(new JSONObject().put("cartId", "CART-" + user).put("orderIdentity", "OI-" + System.nanoTime())
						.put("currency", "￥").put("totalLabel", "合计：￥").put("hasReceiver", receivers.length() > 0)
						.put("action", new JSONObject().put("actionType", 200001).put("title", "继续逛逛").put("actionParam", "&ItemID=101"))
						.put("lines", lines).put("groups", groups));
			}
		});
		s.route("/weshop/order/wsshopcartedit", (q, srv) -> {
			synchronized (srv.db) {
				JSONObject line = line(srv, q);
				int num = Integer.parseInt(q.get("Num"));
				if (line == null || num < 1) {
					return StubServer.fail("购物车中没有这件商品");
				}
				line.put("count", num);
				return StubServer.ok(null);
			}
		});
		s.route("/weshop/user/wsreceiverlist", (q, srv) -> {
			synchronized (srv.db) {
				return StubServer.ok(new JSONObject().put("receivers", receivers(srv, ItemDetailEndpoints.name(srv, q))));
			}
		});
		s.route("/weshop/user/wsreceiveradd", (q, srv) -> {
			synchronized (srv.db) {
				String user = srv.user(q);
				if (user == null) {
					return StubServer.fail("请先登录");
				}
				if (blank(q.get("Name")) || blank(q.get("Mobile")) || blank(q.get("Address"))) {
					return StubServer.fail("请填写完整的收货信息");
				}
				JSONArray all = srv.db.getJSONArray("receivers");
				int id = 11;
				for (int i = 0; i < all.length(); i++) {
					id = Math.max(id, all.getJSONObject(i).getInt("id") + 1);
				}
				JSONObject r = new JSONObject().put("user", user).put("id", id).put("name", q.get("Name")).put("mobile", q.get("Mobile"))
						.put("phone", "").put("address", q.get("Address")).put("cityId", Integer.parseInt(q.get("CityID")));
				all.put(r);
				return StubServer.ok(new JSONObject().put("receivers", new JSONArray().put(r)));
			}
		});
		s.route("/weshop/order/wsordercartyunfeicalculator", (q, srv) -> {
			synchronized (srv.db) {
				JSONObject quote = freight(srv, q.get("cityId"));
				JSONArray items = new JSONArray();
				JSONArray cart = srv.db.getJSONArray("cart");
				JSONArray shops = new JSONArray();
				for (int i = 0; i < cart.length(); i++) {
					JSONObject l = cart.getJSONObject(i);
					if (l.getString("user").equals(ItemDetailEndpoints.name(srv, q)) && !shops.toString().contains("\"" + l.getLong("shopId") + "\"")) {
						shops.put(String.valueOf(l.getLong("shopId")));
						items.put(new JSONObject().put("sortIndex", shops.length() - 1).put("quote", quote));
					}
				}
				return StubServer.ok(new JSONObject().put("items", items));
			}
		});
		s.route("/weshop/order/wsordercartsubmit", (q, srv) -> {
			synchronized (srv.db) {
				String user = ItemDetailEndpoints.name(srv, q);
				JSONObject receiver = null;
				JSONArray receivers = receivers(srv, user);
				for (int i = 0; i < receivers.length(); i++) {
					if (String.valueOf(receivers.getJSONObject(i).getInt("id")).equals(q.get("ReceiverId"))) {
						receiver = receivers.getJSONObject(i);
					}
				}
				if (receiver == null) {
					return StubServer.fail("请选择收货地址");
				}
				JSONObject fee = freight(srv, String.valueOf(receiver.getInt("cityId")));
				if (fee.getInt("state") < 0) {
					return StubServer.fail(fee.getString("text"));
				}
				JSONArray cart = srv.db.getJSONArray("cart");
				JSONArray orders = srv.db.getJSONArray("orders");
				StringBuilder tids = new StringBuilder();
				boolean needPay = false;
				for (int i = 0; i < cart.length(); i++) {
					JSONObject l = cart.getJSONObject(i);
					if (!l.getString("user").equals(user)) {
						continue;
					}
					JSONObject order = null;
					for (int o = 0; o < orders.length(); o++) {
						JSONObject x = orders.getJSONObject(o);
						if (x.optString("orderIdentity").equals(q.get("OrderIdentity")) && x.optLong("shopId") == l.getLong("shopId")) {
							order = x;
						}
					}
					if (order == null) {
						long id = 30001 + orders.length();
						double discount = 0;
						JSONArray coupons = coupons(srv, l.getLong("shopId"), Double.MAX_VALUE);
						for (int c = 0; c < coupons.length(); c++) {
							if (String.valueOf(coupons.getJSONObject(c).getInt("couponId")).equals(q.get("counponId_" + l.getLong("shopId")))) {
								discount = Double.parseDouble(coupons.getJSONObject(c).getString("discountAmount"));
							}
						}
						order = new JSONObject().put("id", id).put("user", user).put("orderIdentity", q.get("OrderIdentity"))
								.put("shopId", l.getLong("shopId")).put("shopName", l.getString("shopName")).put("title", "订单" + id)
								.put("sellerId", 501).put("receiverId", receiver.getInt("id")).put("goods", 0.0).put("discount", discount)
								.put("freight", fee.has("fee") ? Double.parseDouble(fee.getJSONObject("fee").getString("value")) : 0)
								.put("sellerComment", q.containsKey("sellerComment_" + l.getLong("shopId")) ? q.get("sellerComment_" + l.getLong("shopId")) : "")
								.put("items", new JSONArray()).put("state", 1).put("paid", false);
						orders.put(order);
						tids.append(tids.length() > 0 ? "," : "").append(id);
					}
					order.put("goods", order.getDouble("goods") + Double.parseDouble(l.getString("price")) * l.getInt("count"));
					order.getJSONArray("items").put(new JSONObject().put("orderId", order.getLong("id")).put("itemId", l.getLong("itemId"))
							.put("name", l.getString("name") + " " + l.getString("spec")).put("count", l.getInt("count")).put("imageUrl", "/img/item" + l.getLong("itemId") + "_1.png"));
				}
				if (tids.length() == 0) {
					return StubServer.fail("购物车是空的");
				}
				for (int o = 0; o < orders.length(); o++) {
					JSONObject order = orders.getJSONObject(o);
					if (order.optString("orderIdentity").equals(q.get("OrderIdentity"))) {
						double total = Math.max(0, order.getDouble("goods") - order.getDouble("discount")) + order.getDouble("freight");
						order.put("price", String.format("%.2f", total)).put("paid", total <= 0).put("state", total <= 0 ? 3 : 1);
						needPay |= total > 0;
					}
				}
				for (int i = cart.length() - 1; i >= 0; i--) {
					if (cart.getJSONObject(i).getString("user").equals(user)) {
						cart.remove(i);
					}
				}
				return StubServer.ok(new JSONObject().put("needPay", needPay).put("tids", tids.toString()).put("payTypes", payTypes(tids.toString())));
			}
		});
		s.route("/weshop/order/wsorderpaycheck", (q, srv) -> {
			synchronized (srv.db) {
				String wanted = "," + q.get("TID") + "," + q.get("TIDs") + ",";
				JSONArray orders = srv.db.getJSONArray("orders");
				int found = 0;
				boolean paid = true;
				for (int o = 0; o < orders.length(); o++) {
					if (wanted.contains("," + orders.getJSONObject(o).getLong("id") + ",")) {
						found++;
						paid &= orders.getJSONObject(o).optBoolean("paid", orders.getJSONObject(o).optInt("state") != 1);
					}
				}
				return found == 0 ? StubServer.fail("订单不存在") : StubServer.ok(new JSONObject().put("paid", paid));
			}
		});
		s.route("/pay/payget", (q, srv) -> {
			synchronized (srv.db) {
				for (String id : q.get("SourceID").split(",")) {
					JSONObject order = OrdersEndpoints.find(srv, id);
					if (order == null || order.optBoolean("paid", order.optInt("state") != 1)) {
						return StubServer.fail(order == null ? "订单不存在" : "订单已付款");
					}
				}
				return StubServer.ok(new JSONObject().put("orderNo", q.get("SourceID")).put("tradeNo", "T" + q.get("SourceID")));
			}
		});
		s.route("/weshop/order/wsorderconfirm", (q, srv) -> {
			synchronized (srv.db) {
				JSONObject item = ItemDetailEndpoints.item(srv, q.get("ItemID"));
				JSONObject sku = null;
				JSONArray skus = item == null ? new JSONArray() : item.getJSONObject("skuData").getJSONArray("skus");
				for (int i = 0; i < skus.length(); i++) {
					if (!skus.isNull(i) && String.valueOf(skus.getJSONObject(i).getLong("skuId")).equals(q.get("SkuID"))) {
						sku = skus.getJSONObject(i);
					}
				}
				int count = Integer.parseInt(q.get("BuyCount"));
				if (sku == null || count < 1 || count > sku.getInt("stock")) {
					return StubServer.fail(sku == null ? "请选择颜色和尺码" : "库存不足");
				}
				double total = Double.parseDouble(sku.getString("price")) * count;
				return StubServer.ok(new JSONObject().put("param", "&ItemID=" + q.get("ItemID") + "&SkuID=" + q.get("SkuID") + "&BuyCount=" + count)
						.put("totalLabel", "实付：￥").put("total", total)
						.put("lines", new JSONArray().put(new JSONObject().put("spec", item.getString("title")).put("count", count)
								.put("price", Double.parseDouble(sku.getString("price"))).put("subtotal", money(total))))
						.put("coupons", coupons(srv, item.getJSONObject("shop").getLong("shopId"), total)));
			}
		});
		s.route("/weshop/order/wsorderconfirmcoupon", (q, srv) -> {
			synchronized (srv.db) {
				JSONObject item = ItemDetailEndpoints.item(srv, q.get("ItemID"));
				JSONArray coupons = coupons(srv, item.getJSONObject("shop").getLong("shopId"), Double.MAX_VALUE);
				for (int c = 0; c < coupons.length(); c++) {
					if (String.valueOf(coupons.getJSONObject(c).getInt("couponId")).equals(q.get("CouponID"))) {
						String amount = coupons.getJSONObject(c).getString("discountAmount");
						return StubServer.ok(new JSONObject().put("coupon", new JSONObject().put("count", 1)
								.put("item", new JSONObject().put("amount", amount.isEmpty() ? "0" : amount))));
					}
				}
				return StubServer.fail("优惠券不可用");
			}
		});
	}

	/** The shop's coupons that a goods total reaches, after a "none" choice. */
	private static JSONArray coupons(StubServer srv, long shopId, double goods) throws JSONException {
		JSONArray out = new JSONArray().put(new JSONObject().put("couponId", 0).put("type", 0).put("thresholdAmount", "").put("discountAmount", ""));
		JSONArray all = srv.db.getJSONArray("shopCoupons");
		for (int i = 0; i < all.length(); i++) {
			JSONObject c = all.getJSONObject(i);
			String threshold = c.getString("thresholdAmount");
			if (c.getLong("shopId") == shopId && (threshold.isEmpty() || Double.parseDouble(threshold) <= goods)) {
				out.put(c);
			}
		}
		return out;
	}

	/** The ways to pay the orders, each naming them as its source. */
	static JSONArray payTypes(String tids) throws JSONException {
		return new JSONArray().put(new JSONObject().put("title", "在线支付").put("actionType", 1).put("sourceId", tids))
				.put(new JSONObject().put("title", "银行卡支付").put("actionType", 2).put("sourceId", tids));
	}

	private static JSONArray receivers(StubServer srv, String user) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray all = srv.db.getJSONArray("receivers");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString("user").equals(user)) {
				out.put(all.getJSONObject(i));
			}
		}
		return out;
	}

	/** The freight to a city: 0 is free, no entry means no delivery there. */
	private static JSONObject freight(StubServer srv, String cityId) throws JSONException {
		String fee = srv.db.getJSONObject("freight").optString(cityId, null);
		if (fee == null) {
			return new JSONObject().put("state", -1).put("text", "该地区暂不配送");
		}
		if (Double.parseDouble(fee) == 0) {
			return new JSONObject().put("state", 0).put("text", "包邮");
		}
		return new JSONObject().put("state", 1).put("text", "运费").put("fee", new JSONObject().put("value", fee).put("currency", "￥"));
	}

	private static JSONObject line(StubServer srv, Map<String, String> q) throws JSONException {
		JSONArray cart = srv.db.getJSONArray("cart");
		for (int i = 0; i < cart.length(); i++) {
			JSONObject l = cart.getJSONObject(i);
			if (l.getString("user").equals(ItemDetailEndpoints.name(srv, q)) && String.valueOf(l.getLong("lineId")).equals(q.get("LineID"))) {
				return l;
			}
		}
		return null;
	}

	private static JSONObject money(double value) throws JSONException {
		return new JSONObject().put("value", String.format("%.2f", value)).put("currency", "￥");
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}
}
