package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.os.SystemClock;

import cn.zhui.client3171301.BaseActivity;

/**
 * Animates a move of params[0] units in steps of params[1], where the sign of the step gives the
 * direction. doInBackground publishes one update per step with a 2 ms pause. Each update runs on
 * the UI thread and moves the activity by one step, or by the remainder on the last step. The
 * activity's animating flag is set before the task starts and cleared when it ends.
 */
public final class ProgressUpdateTask extends AsyncTask<Integer, Integer, Void> {
	private BaseActivity activity;

	public ProgressUpdateTask(BaseActivity act) {
		activity = act;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		// Rounds the step count up. For a total of 250 and a step of 100, 250/100 is 2, and the
		// remainder 50 adds one, giving 3. A step of 0 throws here.
		int count = params[0] / Math.abs(params[1]);
		if (params[0] % Math.abs(params[1]) != 0) {
			count++;
		}
		for (int i = 0; i < count; i++) {
			publishProgress(params[0], params[1], i + 1);
			SystemClock.sleep(2);
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// tmp is the distance left after this step. For a total of 250 and a step of -100, the
		// third update gives tmp = 250 - 300 = -50. Since tmp is not positive, offset = -(100 -
		// 50) = -50, so the total moved is exactly -250.
		int tmp = values[0] - Math.abs(values[1]) * values[2];
		int offset;
		if (values[1] < 0) {
			offset = tmp > 0 ? values[1] : -(Math.abs(values[1]) - Math.abs(tmp));
		} else {
			offset = tmp > 0 ? values[1] : Math.abs(values[1]) - Math.abs(tmp);
		}
		BaseActivity.moveBy(activity, offset);
	}

	@Override
	protected void onPostExecute(Void result) {
		BaseActivity.setAnimating(activity, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		// 设置线程的优先级
		BaseActivity.setAnimating(activity, true);
		// onPreExecute runs on the UI thread, so this raises the priority of that thread, not of
		// the worker running doInBackground.
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
