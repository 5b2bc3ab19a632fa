/*
 * Background task that fetches an icon for the HTML-mode screen, cached as a file in app-private
 * storage and keyed by a hash of the URL. On a cache miss it downloads the bitmap, scales it to
 * 60% of the display width with the aspect ratio kept, and saves it as PNG. On the main thread a
 * loaded bitmap is shown, clickable when iconMode is 0, and the icons-loaded flag is set. The
 * shared latch counts down either way, so waiters are released even on failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3171301.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask<String, Void, Bitmap> {
    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    ArrayList items;

    public IconLoadTask(HtmlModeActivity activity,
                        Context context, ImageView imageView,
                        ArrayList items) {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    protected final Bitmap doInBackground(String... paramArrayOfString) {
        return loadIcon(paramArrayOfString);
    }

    private Bitmap loadIcon(String[] paramArrayOfString) {
        Object localObject = null;
        try {
            String url = paramArrayOfString[0];
            // URLs with the same hash share one cache file.
            String fileName = "ZHUI_ICONCACHE_" + DisplayUtil.hash(url) + ".png";
            if (this.activity.getFileStreamPath(fileName).exists()) {
                localObject = BitmapFactory.decodeFile(this.activity
                        .getFileStreamPath(fileName).getAbsolutePath());
            } else {
                Bitmap bitmap = HttpClient.download(this.context, url);
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // Width is multiplied before dividing to keep integer precision. For example, a
                // 1080-pixel display and a 200×100 download give scaledWidth 648 and height
                // 648*100/200 = 324.
                int scaledWidth = 60 * this.activity.getWindowManager()
                        .getDefaultDisplay().getWidth() / 100;
                localObject = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledWidth * height / width,
                        true);
                bitmap.recycle();
                FileOutputStream localFileOutputStream = this.activity
                        .openFileOutput(fileName, Context.MODE_PRIVATE);
                ((Bitmap) localObject).compress(Bitmap.CompressFormat.PNG, 90,
                        localFileOutputStream);
                localFileOutputStream.close();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        // Any failure leaves null, which onPostExecute treats as nothing loaded.
        return (Bitmap) localObject;
    }

    protected final void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            this.imageView.setImageBitmap(bitmap);
            if (this.activity.pageInfo.iconMode == 0) {
                this.imageView.setOnClickListener(new IconClickListener(this));
            }
            HtmlModeActivity.setIconsLoaded(this.activity, true);
        }
        HtmlModeActivity.getIconLatch().countDown();
    }
}
