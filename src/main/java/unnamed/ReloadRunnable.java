/*
 * Records the current URL as a back entry and drops forward history, as a new navigation does,
 * then shows the progress dialog.
 */
package unnamed;

/**
 * 页面内的重新加载链接：显示加载框，等新内容
 */
final class ReloadRunnable implements Runnable {
	private ContentWebViewClient client;

	ReloadRunnable(ContentWebViewClient client) {
		this.client = client;
	}

	public void run() {
		client.view.historyforward.clear();
		client.view.historyback.push(new HistoryEntry(client.view.url, true, false));
		client.view.progressDialog.show();
	}
}
