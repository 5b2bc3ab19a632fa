/*
 * Builds a shop record from JSON, copying each field with optString or optInt, so missing keys
 * become empty strings or 0 instead of failing.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店信息：列表与详情共用
 */
public class DetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public String shopId;
	public String title;
	public String imageUrl;
	public String openingHours;
	public String distance;
	public int discountType;
	public String discountText;
	public String subtitle;
	public String summary;
	public String phone;
	public String pageUrl;

	public DetailInfo(JSONObject json) throws JSONException {
		// Without StatusInfo, a default JSON string with success set to true is handed to
		// LoadResult instead, so the status is never built from a missing value.
		status = new LoadResult(json.optString("StatusInfo", "{\"success\":true}"));
		shopId = json.optString("shopId");
		title = json.optString("title");
		imageUrl = json.optString("imageUrl");
		openingHours = json.optString("openingHours");
		distance = json.optString("distance");
		discountType = json.optInt("discountType");
		discountText = json.optString("discountText");
		subtitle = json.optString("subtitle");
		summary = json.optString("summary");
		phone = json.optString("phone");
		pageUrl = json.optString("pageUrl");
	}
}
