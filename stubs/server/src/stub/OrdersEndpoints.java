package stub;

import java.text.SimpleDateFormat;
import java.util.Date;
import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the order calls of the shop service: lists by state, detail, operations, logistics, dispute, evaluation, picture upload. */
class OrdersEndpoints {
	static final String[] STATES = { "", "待付款", "", "待发货", "已关闭", "待收货", "已取消", "", "已完成" };

	static void register(StubServer s) throws Exception {
		s.addHome("ordersHome");
		s.route("/weshop/order/wsmyorderlist", (q, srv) -> {
			int filter = Integer.parseInt(q.getOrDefault("FilterType", "0").replaceAll("\\D", "0"));
			int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
			JSONArray all = s.db.getJSONArray("orders");
			JSONArray orders = new JSONArray();
			int count = 0;
			for (int i = 0; i < all.length(); i++) {
				JSONObject order = all.getJSONObject(i);
				if (order.optString("user").equals(srv.user(q)) && (filter == 0 || order.optInt("state") == filter)) {
					if (count >= (page - 1) * size && count < page * size) {
						orders.put(view(order, false));
					}
					count++;
				}
			}
			return StubServer.ok(new JSONObject().put("orders", orders).put("totalPages", (count + size - 1) / size));
		});
		s.route("/weshop/order/wsorderdetail", (q, srv) -> {
			JSONObject order = find(s, q.get("OID"));
			return order == null ? StubServer.fail("订单不存在")
					: StubServer.ok(new JSONObject().put("order", view(order, false)).put("actions", view(order, true).getJSONArray("actions")));
		});
		s.route("/weshop/order/wsorderoperate", (q, srv) -> {
			JSONObject order = find(s, q.get("OID"));
			int state = order == null ? 0 : order.optInt("state");
			if ("cancel".equals(q.get("Op")) && state == 1) {
				order.put("state", 6);
			} else if ("receive".equals(q.get("Op")) && state == 5) {
				order.put("state", 8);
			} else {
				return StubServer.fail("订单当前状态不能进行此操作");
			}
			return StubServer.message(StubServer.ok(new JSONObject()), "操作成功");
		});
		s.route("/weshop/order/wsorderlogistic", (q, srv) -> {
			JSONObject order = find(s, q.get("OID"));
			if (order == null || !order.has("packages")) {
				return StubServer.fail("暂无物流信息");
			}
			JSONArray packages = order.getJSONArray("packages");
			int pkg = Integer.parseInt(q.getOrDefault("pkg", "0"));
			JSONArray tabs = new JSONArray();
			for (int i = 0; i < packages.length(); i++) {
				tabs.put(new JSONObject().put("title", "包裹" + (i + 1)).put("actionParam", "OID=" + order.get("id") + "&pkg=" + i).put("selected", i == pkg));
			}
			JSONArray entries = new JSONArray();
			JSONArray route = packages.getJSONArray(pkg);
			SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd ");
			for (int i = route.length() - 1; i >= 0; i--) {
				JSONObject step = route.getJSONObject(i);
				Date date = new Date(System.currentTimeMillis() - step.getInt("daysAgo") * 86400000L);
				entries.put(new JSONObject().put("time", day.format(date) + step.getString("clock")).put("content", step.getString("content")));
			}
			return StubServer.ok(new JSONObject().put("tabs", tabs).put("entries", entries));
		});
		s.route("/weshop/order/wsorderargue", (q, srv) -> {
			JSONObject order = find(s, q.get("OID"));
			if (order == null || q.getOrDefault("msg", "").trim().isEmpty()) {
				return StubServer.fail("请填写纠纷说明");
			}
			order.put("argue", q.get("msg"));
			return StubServer.ok(new JSONObject());
		});
		s.route("/api/picupload", (q, srv) -> upload(s, q));
		s.route("/weshop/order/wsorderfinish", (q, srv) -> {
			JSONObject order = find(s, q.get("OID"));
			JSONArray pictures = new JSONArray();
			for (String id : q.getOrDefault("PicIds", "").split(",")) {
				if (!id.isEmpty()) {
					if (!s.db.getJSONObject("uploadedPictures").has(id)) {
						return StubServer.fail("图片不存在");
					}
					pictures.put(id);
				}
			}
			if (order == null || order.optInt("state") != 8) {
				return StubServer.fail("订单完成后才能评价");
			}
			order.put("evaluation", new JSONObject().put("msg", q.get("msg")).put("pictures", pictures));
			return StubServer.ok(new JSONObject());
		});
	}

	static JSONObject upload(StubServer s, java.util.Map<String, String> q) throws Exception {
		JSONObject pictures = s.db.getJSONObject("uploadedPictures");
		JSONArray infos = new JSONArray();
		for (int i = 0; i < s.files.length(); i++) {
			String id = "P" + (pictures.length() + 1);
			pictures.put(id, new JSONObject(s.files.getJSONObject(i).toString()).put("itemId", q.get("itemId")).put("picType", q.get("picType")));
			infos.put(new JSONObject().put("id", id));
		}
		return infos.length() == 0 ? StubServer.fail("没有收到图片") : StubServer.ok(new JSONObject().put("infos", infos));
	}

	static JSONObject find(StubServer s, String id) throws Exception {
		JSONArray all = s.db.getJSONArray("orders");
		for (int i = 0; i < all.length(); i++) {
			if (String.valueOf(all.getJSONObject(i).get("id")).equals(id)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	static JSONObject action(String title, int type, String param, boolean confirm) throws Exception {
		return new JSONObject().put("title", title).put("actionType", type).put("actionParam", param).put("keepHistory", true)
				.put("confirmRequired", confirm).put("apiPath", "/weshop/order/WsOrderOperate");
	}

	/** The order as the app reads it; the detail's actions carry the order id, the list's second action gets it from the app. */
	static JSONObject view(JSONObject order, boolean detail) throws Exception {
		JSONObject view = new JSONObject(order.toString());
		String oid = "OID=" + order.get("id");
		int state = order.optInt("state");
		view.put("title", "订单号：" + order.get("id"));
		for (int i = 0; i < view.getJSONArray("items").length(); i++) {
			view.getJSONArray("items").getJSONObject(i).put("orderId", order.get("id"));
		}
		view.put("stateText", order.has("argue") ? "纠纷处理中" : STATES[state]);
		JSONArray actions = new JSONArray().put(state != 1 ? action("订单详情", 233, oid, false) : action("付款", 231,
				"TID=" + order.get("id") + "&toUID=" + order.opt("sellerId"), false).put("payTypes", CartPayEndpoints.payTypes("" + order.get("id"))));
		if (state == 1) {
			actions.put(action("取消订单", 237, detail ? "Op=cancel&" + oid : "Op=cancel", true));
		} else if (state == 5) {
			actions.put(action("确认收货", 237, detail ? "Op=receive&" + oid : "Op=receive", true));
			actions.put(action("查看物流", 234, oid, false));
		} else if (state == 3 && detail) {
			actions.put(action("申请纠纷", 235, oid, false));
		} else if (state == 8 && detail) {
			actions.put(action("发表评价", 236, oid, false));
		}
		if (detail && state != 1) {
			actions.remove(0);
		}
		return view.put("actions", actions);
	}
}
