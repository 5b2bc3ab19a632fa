/*
 * Wraps the StatusInfo string in a LoadResult. A missing key throws JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码、用户名和注册的结果
 */
public class ChangePasswordResponse {
	public LoadResult result;

	public ChangePasswordResponse(JSONObject json) throws JSONException {
		result = new LoadResult(json.getString("StatusInfo"));
	}
}
