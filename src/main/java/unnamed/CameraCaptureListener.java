/*
 * Starts a full-size camera capture into a fixed file on external storage when the album has room.
 * If storage is not mounted it shows the storage state instead, and if the album is full it shakes
 * a view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureListener implements View.OnClickListener {

	private AlbumHolder owner;

	CameraCaptureListener(AlbumHolder owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// At 10 list entries no capture starts. The grid shows one entry fewer than the list
		// holds, so that is nine photos.
		if (WeShopAlbumView.getPhotos(owner.view).size() < 10) {
			String sState = Environment.getExternalStorageState();
			if (sState.equals(Environment.MEDIA_MOUNTED)) {
				// The path is the same on every tap, so each capture overwrites camera.jpg in the
				// app's folder on external storage.
				WeShopAlbumView.setCameraPath(owner.view,
						Environment.getExternalStorageDirectory().getAbsolutePath()
								+ File.separatorChar
								+ "Android/data/"
								+ WeShopAlbumView.getActivity(owner.view).getPackageName()
								+ "/files/camera.jpg");
				File oCameraFile = new File(WeShopAlbumView.getCameraPath(owner.view));
				try {
					// Parent folders and an empty file are made so the camera app can write into
					// them. A failure here is only logged, and the capture still starts.
					if (!oCameraFile.exists()) {
						oCameraFile.getParentFile().mkdirs();
						oCameraFile.createNewFile();
					} 
				}
				catch (IOException e) {
					OrderApi.logError("ZhuiDebug", "Could not create file.", e);
				}
				OrderApi.log("ZhuiDebug", WeShopAlbumView.getCameraPath(owner.view));
				Uri oCameraUri = Uri.fromFile(oCameraFile);
				Intent oCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); 
				// EXTRA_OUTPUT makes the camera app write the full image to this file rather than
				// return a small thumbnail.
				oCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, oCameraUri);
				// 50001: request code for the camera capture result
				WeShopAlbumView.getActivity(owner.view).startActivityForResult(
						oCaptureIntent, 50001);
			}
			else {
				AlertDialog oDlg = new AlertDialog.Builder(WeShopAlbumView.getActivity(owner.view))
				.setMessage(WeShopAlbumView.getActivity(owner.view)
						.getString(R.string.unable_to_access_sdcard) + sState)
				.setCancelable(true).create();
				oDlg.show();
			}
		} else {
			WeShopAlbumView.getShakeTarget(owner.view).startAnimation(WeShopAlbumView.getShakeAnimation(owner.view));
		}
	}
	
}
