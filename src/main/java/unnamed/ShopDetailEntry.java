package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评价的结果，与发表评论的结果相同
 */
public class ShopDetailEntry extends DetailEntry {

	public ShopDetailEntry(JSONObject json) throws JSONException {
		super(json);
	}
}
