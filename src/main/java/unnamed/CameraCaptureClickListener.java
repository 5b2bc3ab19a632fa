/*
 * On click, asks a camera app to write a photo to a fixed camera.jpg file under the app's folder
 * on external storage, using request code 1. When external storage is not mounted, it instead
 * shows a cancelable dialog with the storage-missing text followed by the raw state string.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ActionView;

import java.io.File;
import java.io.IOException;

/**
 * 拍照点击监听器
 */
public final class CameraCaptureClickListener implements View.OnClickListener {

	/**
	 * 视图布局对象
	 */
	private ActionView actionView;

	/**
	 * 构造方法
	 * 
	 * @param actionView
	 *            视图布局对象
	 */
	public CameraCaptureClickListener(ActionView actionView) {
		this.actionView = actionView;
	}

	/**
	 * 重写点击事件
	 */
	@Override
	public final void onClick(View v) {

		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separatorChar
					+ "Android/data/"
					+ ActionView.getActivity(this.actionView).getPackageName() + "/files/camera.jpg";

			File mediaFile = new File(path);
			// The file and its parent folders are created before the capture. A creation failure
			// is only logged, and the capture intent is still sent.
			try {
				if (!mediaFile.exists()) {
					mediaFile.getParentFile().mkdirs();
					mediaFile.createNewFile();
				}
			} catch (IOException e) {
				OrderApi.logError("ZhuiDebug", "Could not create file.", e);
			}

			OrderApi.log("ZhuiDebug", path);

			// The same path is used on every click.
			Uri mediaFileUri = Uri.fromFile(mediaFile);
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mediaFileUri);
			ActionView.getActivity(this.actionView).startActivityForResult(intent,
					1);
		} else {
			new AlertDialog.Builder(ActionView.getActivity(this.actionView))
					.setMessage(
							ActionView.getActivity(this.actionView).getString(
									R.string.no_mounted_storage)
									+ state).setCancelable(true).create().show();
		}
	}
}
