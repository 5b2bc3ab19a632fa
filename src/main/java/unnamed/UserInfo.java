/*
 * Parses the user info answer. StatusInfo is required and throws when absent; name and hideAccount
 * default to empty strings, and level to 0.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public String name;
	public int level;
	public String hideAccount;

	public UserInfo(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		name = json.optString("name");
		level = json.optInt("level");
		hideAccount = json.optString("hideAccount");
	}
}
