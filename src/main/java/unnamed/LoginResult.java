/*
 * Parses a login reply. StatusInfo is required, while user and LoginStr fall back to empty strings
 * when absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机验证码登录结果
 */
public class LoginResult {
	public LoadResult status;
	public String user;
	public String loginStr;

	public LoginResult(JSONObject json) throws JSONException {
		status = new LoadResult(json.getString("StatusInfo"));
		user = json.optString("user");
		loginStr = json.optString("LoginStr");
	}
}
