/*
 * Each click starts a separate background thread; UpdateCheckTask receives this listener so it can
 * reach the adapter.
 */
package unnamed;

import android.view.View;

/**
 * 检查更新选项：在后台询问服务器
 */
final class UpdateCheckOptionClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	UpdateCheckOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
