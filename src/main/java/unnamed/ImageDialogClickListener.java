/*
 * Click handler on the image dialog that opens the full image viewer. It passes the dialog's
 * source id under the "SourceID" extra and then finishes the dialog activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.ImageViewDialogActivity;
import cn.zhui.client3171301.ImageViewerActivity;

public final class ImageDialogClickListener implements View.OnClickListener {
    private ImageViewDialogActivity activity;

    public ImageDialogClickListener(ImageViewDialogActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.activity, ImageViewerActivity.class);
        intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
