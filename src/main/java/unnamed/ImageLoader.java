/*
 * Loads each image on a new thread, from the network or from a local file when mode is 5, and
 * posts the bitmap to the main looper. The URL is stored as the view's tag first, and the result
 * is applied only if the tag still matches. A view reused for another URL therefore keeps its
 * newer image, and a failed load leaves the view unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * 图片加载器：在后台线程取图，取到后显示在原来的 ImageView 上
 */
public final class ImageLoader {
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void loadImage(Context context, String url, ImageView view, int w, int h, String ext, int mode) {
		loadImage(context, url, view, null, w, h, ext, mode);
	}

	/**
	 * mode 5 表示本地照片路径
	 */
	public void loadImage(final Context context, final String url, final ImageView view, Drawable placeholder,
			final int w, final int h, String ext, final int mode) {
		if (placeholder != null) {
			view.setImageDrawable(placeholder);
		}
		view.setTag(url);
		// A null or empty URL still replaces the tag, so a load still running for the view's
		// previous URL is discarded when it finishes.
		if (url == null || url.length() == 0) {
			return;
		}
		new Thread() {
			public void run() {
				Bitmap bitmap = null;
				try {
					bitmap = mode == 5 ? BitmapFactory.decodeFile(url)
							: HttpClient.download(context, OrderApi.buildImageUrl(context, url, w, h));
				} catch (Exception e) {
					OrderApi.log("ImageLoader", url + " " + e);
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					public void run() {
						if (result != null && url.equals(view.getTag())) {
							view.setImageBitmap(result);
						}
					}
				});
			}
		}.start();
	}
}
