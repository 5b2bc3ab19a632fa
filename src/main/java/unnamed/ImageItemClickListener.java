/*
 * Click listener holding one PicItem2 and the ImageAdapter whose activity starts AlbumActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.AlbumActivity;

/**
 * Opens the album with the tapped picture, as the main image does with all of them.
 */
final class ImageItemClickListener implements View.OnClickListener {
	private ImageAdapter adapter;
	private PicItem2 item;

	ImageItemClickListener(ImageAdapter adapter, PicItem2 item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.adapter.activity, AlbumActivity.class);
		intent.putExtra("isExtends", true);
		// Only this picture's URL is passed, as a one-element array, so the album holds just that
		// image.
		intent.putExtra("piclist", new String[] { this.item.imageUrl });
		this.adapter.activity.startActivity(intent);
	}
}
