/*
 * On click, hands the stored URL to the system as an ACTION_VIEW intent. The intent is started
 * from MyApplication.currentActivity rather than from the owner given to the constructor, so the
 * download opens in whichever activity is current.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3171301.MyApplication;

/**
 * 确认下载：交给系统打开下载地址
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private final Object owner;
	private final String url;

	public DownloadConfirmListener(Object owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
