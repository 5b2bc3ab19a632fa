/*
 * Parses the reply to posting a comment: the required StatusInfo string becomes a LoadResult, and
 * an optional "comment" object becomes a CommentItem.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论的结果：状态和新评论
 */
public class DetailEntry {
	public LoadResult status;
	public CommentEntry comment;

	public DetailEntry(JSONObject json) throws JSONException {
		// A missing StatusInfo throws JSONException, while a missing comment leaves the field
		// null.
		status = new LoadResult(json.getString("StatusInfo"));
		if (json.optJSONObject("comment") != null) {
			comment = new CommentItem(json.getJSONObject("comment"));
		}
	}
}
