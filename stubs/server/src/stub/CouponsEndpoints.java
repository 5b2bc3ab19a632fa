package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the coupon calls of the shop service: the user's coupons, claim by key, gifted coupons. */
class CouponsEndpoints {
	static void register(StubServer s) throws Exception {
		s.addHome("couponsHome");
		s.route("/weshop/coupon/wsusercouponlist", (q, srv) -> {
			JSONArray all = s.db.getJSONArray("userCoupons");
			int size = Integer.parseInt(q.getOrDefault("PageSize", "20"));
			int page = Integer.parseInt(q.getOrDefault("CurrentPage", "1"));
			JSONArray coupons = StubServer.slice(all, (page - 1) * size, page * size);
			JSONObject pageInfo = new JSONObject().put("totalPages", (all.length() + size - 1) / size).put("totalCount", all.length());
			return StubServer.ok(new JSONObject().put("coupons", coupons).put("pageInfo", pageInfo));
		});
		s.route("/weshop/coupon/wsdrawcoupon", (q, srv) -> {
			JSONArray keys = s.db.getJSONArray("couponKeys");
			for (int i = 0; i < keys.length(); i++) {
				JSONObject key = keys.getJSONObject(i);
				if (key.getString("key").equals(q.get("key"))) {
					if (key.getBoolean("used")) {
						return StubServer.fail("该优惠码已被使用");
					}
					key.put("used", true);
					return StubServer.ok(new JSONObject().put("coupon", give(s, key.getJSONObject("coupon"))));
				}
			}
			return StubServer.fail("优惠码无效");
		});
		s.route("/weshop/coupon/wsacceptcoupon", (q, srv) -> answerGift(s, q.get("logId"), 1));
		s.route("/weshop/coupon/wsrejectcoupon", (q, srv) -> answerGift(s, q.get("logId"), 2));
	}

	private static JSONObject give(StubServer s, JSONObject coupon) throws Exception {
		JSONArray all = s.db.getJSONArray("userCoupons");
		int id = 1;
		for (int i = 0; i < all.length(); i++) {
			id = Math.max(id, all.getJSONObject(i).optInt("couponId") + 1);
		}
		JSONObject copy = new JSONObject(coupon.toString()).put("couponId", id);
		JSONArray list = new JSONArray().put(copy);
		for (int i = 0; i < all.length(); i++) {
			list.put(all.get(i));
		}
		s.db.put("userCoupons", list);
		return copy;
	}

	private static JSONObject answerGift(StubServer s, String logId, int state) throws Exception {
		JSONArray gifts = s.db.getJSONArray("couponGifts");
		for (int i = 0; i < gifts.length(); i++) {
			JSONObject gift = gifts.getJSONObject(i);
			if (String.valueOf(gift.getInt("logId")).equals(logId) && gift.getInt("state") == 0) {
				gift.put("state", state);
				if (state == 1) {
					give(s, gift.getJSONObject("coupon"));
				}
				return StubServer.ok(new JSONObject());
			}
		}
		return StubServer.fail("该赠送已处理");
	}
}
