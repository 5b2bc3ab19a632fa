/*
 * Comment row type that parses exactly as CommentEntry does. CommentPage builds these.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 评论列表中的一条评论
 */
public class CommentItem extends CommentEntry {
	private static final long serialVersionUID = 1L;

	public CommentItem(JSONObject json) {
		super(json);
	}
}
