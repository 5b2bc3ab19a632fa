/*
 * AsyncTask that fetches the ImageShow record for one source id in the background. Back on the UI
 * thread it either shows the record's status message or sets the activity title and loads the
 * image URL into the activity's web view.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONObject;

import cn.zhui.client3171301.ImageViewerActivity;
import cn.zhui.client3171301.R;

/**
 * 取图片页信息并在浏览器中打开图片
 */
public final class ImageLoadTask extends AsyncTask<Object, Integer, JSONObject> {
	private ImageViewerActivity activity;
	private String sourceId;

	public ImageLoadTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected JSONObject doInBackground(Object... params) {
		try {
			return HttpClient.request(activity, ServerUrls.getBaseUrl(activity, "") + "/action/ImageShow." + ServerUrls.extension
					+ "?SourceID=" + sourceId + ServerUrls.getCommonParams(activity), 0, false, false);
		} catch (Exception e) {
			OrderApi.logError("ImageLoadTask", sourceId, e);
			// A null here makes json.getString in onPostExecute throw, and that catch turns it
			// into the request-failed toast.
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		try {
			LoadResult status = new LoadResult(json.getString("StatusInfo"));
			if (!status.success) {
				Toast.makeText(activity, status.message, Toast.LENGTH_LONG).show();
				return;
			}
			activity.setTitle(json.optString("title"));
			String url = json.getString("imageUrl");
			// A server-relative URL gets the base URL prefixed, so "/a.jpg" becomes base +
			// "/a.jpg"; absolute URLs load as given.
			activity.webView.loadUrl(url.startsWith("/") ? ServerUrls.getBaseUrl(activity, "") + url : url);
		} catch (Exception e) {
			Toast.makeText(activity, R.string.http_request_fail, Toast.LENGTH_LONG).show();
		}
	}
}
