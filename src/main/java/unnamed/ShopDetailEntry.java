package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShopDetailEntry {
	public LoadResult status;
	public CommentInfo comment;
	public Info info = new Info();

	public ShopDetailEntry(JSONObject json) throws JSONException {
		this.status = new LoadResult(json.getString("StatusInfo"));
		JSONObject comment = json.optJSONObject("comment");
		this.comment = comment == null ? null : new CommentInfo(comment);
		JSONObject info = json.optJSONObject("info");
		this.info.shopId = info == null ? 0 : info.optLong("shopId");
	}

	public static final class Info {
		public long shopId;
	}
}
