/*
 * Drives a send-code button through a countdown. The button is disabled before the task starts. A
 * loop off the UI thread publishes the remaining seconds once per second, and each value goes into
 * the button label. When the loop ends, the button is enabled again with a fixed label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3171301.view.WeShopLoginView;

public final class CodeCountdownTask extends AsyncTask {
	private WeShopLoginView view;

	CodeCountdownTask(WeShopLoginView loginView) {
		this.view = loginView;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// The varargs arrive as Object[], so they are cast back to Integer[] before the loop runs.
		return this.runCountdown((Integer[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);
		WeShopLoginView.getSendCodeButton(this.view).setText(2131165630);
	}

	@Override
	protected final void onProgressUpdate(Object[] args) {
		Integer[] seconds = (Integer[]) args;
		// Each '#' in a string resource template is replaced by the current count.
		WeShopLoginView.getSendCodeButton(view).setText(
				WeShopLoginView.getActivity(view).getString(2131165609).replace("#",
						String.valueOf(seconds[0])));
	}

	@Override
	protected final void onPreExecute() {
		WeShopLoginView.getSendCodeButton(view).setEnabled(false);
	}

	// counts down once per second from the given start value to zero
	private Void runCountdown(Integer... params) {
		int remaining = params[0];

		// Zero is included, so a start of 60 publishes 61 values over about 61 seconds, and a
		// negative start publishes nothing.
		while (remaining >= 0) {
			publishProgress(new Integer[] { remaining });

			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				// An interrupt only cuts that second short, and counting goes on.
				e.printStackTrace();
			}

			--remaining;
		}

		return null;
	}
}
