/*
 * Parses a password-login reply. A missing StatusInfo makes getString throw JSONException, while a
 * missing LoginStr becomes an empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号密码登录结果
 */
public class LoginResponse {
	public LoadResult result;
	public String loginStr;

	public LoginResponse(JSONObject json) throws JSONException {
		result = new LoadResult(json.getString("StatusInfo"));
		loginStr = json.optString("LoginStr");
	}
}
