package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * HTTP：GET 请求取回 JSON，下载图片
 */
public final class HttpClient {

	public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean flag5) throws Exception {
		OrderApi.log("HttpClient", url);
		return new JSONObject(new String(read(url), "UTF-8"));
	}

	public static Bitmap download(Context context, String url) throws Exception {
		byte[] data = read(url);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	static byte[] read(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != 200) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
