/*
 * A Handler that keeps no reference to the view passed to its constructor and gives every message
 * to the base Handler's default handling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3171301.view.CListGalleryView;

public final class GalleryHandler extends Handler {
	public GalleryHandler(CListGalleryView view) {
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
