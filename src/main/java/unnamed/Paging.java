/*
 * Holds paging numbers read from JSON; absent "pageIndex" or "pageCount" give 0, and nothing
 * throws.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 分页信息
 */
public class Paging implements Serializable {
	private static final long serialVersionUID = 1L;

	public int pageIndex;
	public int pageCount;

	public Paging(JSONObject json) {
		pageIndex = json.optInt("pageIndex");
		pageCount = json.optInt("pageCount");
	}
}
