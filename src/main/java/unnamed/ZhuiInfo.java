/*
 * Parses a new-content notice leniently: the numeric fields default to 0 and newContent to an
 * empty string, so nothing throws.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * 新内容提醒
 */
public class ZhuiInfo implements Serializable {
	public int scid;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	public ZhuiInfo(JSONObject json) {
		this.scid = json.optInt("scid");
		this.softId = json.optInt("softId");
		this.newLastId = json.optLong("newLastId");
		this.newContent = json.optString("newContent");
		this.zhuiType = json.optInt("zhuiType");
		this.zhuiId = json.optInt("zhuiId");
	}
}
