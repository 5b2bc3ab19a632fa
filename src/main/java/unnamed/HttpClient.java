/*
 * Small HTTP helper built on HttpURLConnection. request and download both go through read, which
 * requires status 200 and buffers the whole body with readAll. upload builds a multipart body in
 * memory, streams it in 4096-byte chunks while reporting progress through a handler, and parses
 * the JSON reply.
 */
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
		// Any failure is thrown to the caller, including a non-200 status or a body that is not a
		// JSON object.
		return new JSONObject(new String(read(url), "UTF-8"));
	}

	public static Bitmap download(Context context, String url) throws Exception {
		byte[] data = read(url);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	static byte[] read(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Connecting fails after 10 seconds, and each read waits up to 20 seconds.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		try {
			if (conn.getResponseCode() != 200) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			return readAll(conn.getInputStream());
		} finally {
			conn.disconnect();
		}
	}

	public static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/**
	 * 以 multipart/form-data 上传文件，边写边把进度记到 entry 上并刷新列表
	 */
	public static JSONObject upload(Context context, String url, String params, FormFile[] files, android.os.Handler handler,
			final android.widget.BaseAdapter adapter, EvaluationItem entry) throws Exception {
		String boundary = "----ZhuiBoundary" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (FormFile file : files) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.param + "\"; filename=\"" + file.name
					+ "\"\r\nContent-Type: " + file.mime + "\r\n\r\n").getBytes("UTF-8"));
			// A file with null data is sent as an empty part rather than skipped.
			body.write(file.data == null ? new byte[0] : file.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		byte[] data = body.toByteArray();
		HttpURLConnection conn = (HttpURLConnection) new URL(url + "?" + params).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		// Fixed-length mode needs the exact byte count, which is why the whole body is built in
		// memory first.
		conn.setFixedLengthStreamingMode(data.length);
		java.io.OutputStream out = conn.getOutputStream();
		for (int done = 0; done < data.length;) {
			int n = Math.min(4096, data.length - done);
			out.write(data, done, n);
			done += n;
			if (entry != null) {
				// Progress tops out at 99, never 100. For 10000 bytes the first chunk gives
				// 4096*99/10000 = 40 and the last gives 10000*99/10000 = 99; the long multiply
				// keeps large bodies from overflowing int.
				entry.progress = (int) (done * 99L / data.length);
				handler.post(new Runnable() {
					public void run() {
						adapter.notifyDataSetChanged();
					}
				});
			}
		}
		out.close();
		try {
			return new JSONObject(new String(readAll(conn.getInputStream()), "UTF-8"));
		} finally {
			conn.disconnect();
		}
	}
}
