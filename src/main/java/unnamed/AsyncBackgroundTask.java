/*
 * Downloads an image off the UI thread from the URL OrderApi.buildImageUrl builds with the screen
 * width and 0. On the UI thread, the image then becomes the view's background. A failed download
 * is logged and returns null, which leaves the existing background unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3171301.BaseActivity;

/**
 * 后台下载图片并设为视图背景
 */
public final class AsyncBackgroundTask extends AsyncTask<Object, Void, Bitmap> {
	private BaseActivity activity;
	private View view;
	private String url;

	public AsyncBackgroundTask(BaseActivity activity, View view, String url) {
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		try {
			return HttpClient.download(activity, OrderApi.buildImageUrl(activity, url, activity.screenWidth, 0));
		} catch (Exception e) {
			OrderApi.logError("AsyncBackgroundTask", url, e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
		}
	}
}
