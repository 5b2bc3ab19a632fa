/*
 * Reads one picture's URL and title from JSON; absent keys become empty strings, so nothing
 * throws.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 商品详情页图片列表中的一项
 */
public class PicItem2 implements Serializable {
	private static final long serialVersionUID = 1L;

	public String imageUrl;
	public String title;

	public PicItem2(JSONObject json) {
		imageUrl = json.optString("imageUrl");
		title = json.optString("title");
	}
}
