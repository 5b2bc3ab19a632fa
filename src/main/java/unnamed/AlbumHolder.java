package unnamed;

import cn.zhui.client3171301.view.WeShopAlbumView;

public final class AlbumHolder {
	final WeShopAlbumView view;

	public AlbumHolder(WeShopAlbumView view) {
		this.view = view;
	}
}
