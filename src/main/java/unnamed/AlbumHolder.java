/*
 * Holds an album view and hands out camera click listeners; each cameraListener call returns a new
 * CameraCaptureListener bound to this holder.
 */
package unnamed;

import android.view.View;
import cn.zhui.client3171301.view.WeShopAlbumView;

public final class AlbumHolder {
	final WeShopAlbumView view;

	public AlbumHolder(WeShopAlbumView view) {
		this.view = view;
	}

	public View.OnClickListener cameraListener() {
		return new CameraCaptureListener(this);
	}
}
