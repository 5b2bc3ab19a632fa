/*
 * One thumbnail read leniently: the image URL is empty if absent, and the uid is 0 if absent.
 */
package unnamed;

import org.json.JSONObject;

public final class ThumbnailItem {
	public String imageUrl;
	public long uid;

	public ThumbnailItem(JSONObject json) {
		this.imageUrl = json.optString("imageUrl");
		this.uid = json.optLong("uid");
	}
}
