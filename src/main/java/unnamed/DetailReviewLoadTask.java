/*
 * A raw AsyncTask: doInBackground returns null at once, and no result or progress callback is
 * overridden, so running it leaves no visible effect.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3171301.BaseActivity;

/**
 * Started beside the cart badge when reviews are enabled. No caller reads what it loads, so it
 * fetches nothing.
 */
public final class DetailReviewLoadTask extends AsyncTask {
	private BaseActivity activity;

	public DetailReviewLoadTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return null;
	}
}
