/*
 * Builds the server base address from a saved preference, falling back to a string resource, and
 * the login query part.
 */
package unnamed;

import java.net.URLEncoder;

import android.content.Context;

import cn.zhui.client3171301.R;

/**
 * 服务器地址与公共参数
 */
public final class ServerUrls {
	public static String extension = "aspx";
	public static String loginStr = "";

	public static String getBaseUrl(Context context, String hostType) {
		String url = context.getSharedPreferences("cn.zhui.client3171301_preferences", Context.MODE_PRIVATE)
				.getString("server_url", context.getString(R.string.server_url));
		// Strips one trailing slash so callers can append paths that start with "/"; a value
		// ending in "//" keeps one.
		return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
	}

	public static String getCommonParams(Context context) {
		// A null loginStr is sent as an empty value.
		return "&LoginStr=" + URLEncoder.encode(loginStr == null ? "" : loginStr);
	}
}
