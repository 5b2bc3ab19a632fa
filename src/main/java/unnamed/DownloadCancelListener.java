/*
 * Dialog button callback that dismisses its dialog without raising a cancel event, whichever
 * button it is attached to.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 取消下载
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	private final Object owner;

	public DownloadCancelListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
