/*
 * Coupon list response: a required status, two coupon lists and optional page totals.
 */
package unnamed;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponListResponse {
	public LoadResult status;
	public ArrayList<CouponItem> coupons;
	public ArrayList<CouponItem> extraCoupons;
	public PageInfo pageInfo;

	public CouponListResponse(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		// Each list is null when its key is missing, and empty when its array is empty.
		coupons = CouponItem.list(json, "coupons");
		extraCoupons = CouponItem.list(json, "extraCoupons");
		// pageInfo stays null without the key. When the key is present, its missing fields read as
		// 0.
		if (json.has("pageInfo")) {
			pageInfo = new PageInfo();
			pageInfo.totalPages = json.getJSONObject("pageInfo").optInt("totalPages");
			pageInfo.totalCount = json.getJSONObject("pageInfo").optInt("totalCount");
		}
	}

	public static class PageInfo {
		public int totalPages;
		public int totalCount;
	}
}
