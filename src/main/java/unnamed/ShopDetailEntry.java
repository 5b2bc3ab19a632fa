/*
 * Adds two optional parts on top of what DetailEntry parses: the item page's comment and a shop id
 * taken from a nested info object.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评价的结果，与发表评论的结果相同
 */
public class ShopDetailEntry extends DetailEntry {

	/** The comment as the item page lists it (hides DetailEntry's comment of the comment lists). */
	public CommentInfo comment;
	public Info info = new Info();

	public static final class Info {
		public long shopId;
	}

	public ShopDetailEntry(JSONObject json) throws JSONException {
		super(json);
		this.comment = json.optJSONObject("comment") == null ? null : new CommentInfo(json.getJSONObject("comment"));
		// Both a missing info object and an info object without shopId leave shopId at 0.
		this.info.shopId = json.optJSONObject("info") == null ? 0 : json.getJSONObject("info").optLong("shopId");
	}
}
