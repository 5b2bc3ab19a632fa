/*
 * Reads a district id and name from JSON; missing keys give id 0 and an empty name.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 地区，id 为 0 表示全部
 */
public class District implements Serializable {
	private static final long serialVersionUID = 1L;

	public long id;
	public String name;

	public District(JSONObject json) {
		id = json.optLong("id");
		name = json.optString("name");
	}
}
