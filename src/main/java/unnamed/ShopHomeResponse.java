/*
 * Parses the shop home header. StatusInfo is required and throws when absent, while name and
 * summary default to empty strings and categoryId to 0.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店首页数据
 */
public class ShopHomeResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public String name;
	public String summary;
	public long categoryId;

	public ShopHomeResponse(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		name = json.optString("name");
		summary = json.optString("summary");
		categoryId = json.optLong("categoryId");
	}
}
