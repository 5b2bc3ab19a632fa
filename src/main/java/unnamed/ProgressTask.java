/*
 * Animates a value on the user-info view in steps. The background loop publishes one update per
 * step, sleeping 10 ms between them. Each update, on the UI thread, passes that step's signed
 * delta to the view.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3171301.view.WeShopUserInfoView;

public final class ProgressTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView userInfoView;
	public ProgressTask(WeShopUserInfoView weShopUserInfoView) {
		userInfoView = weShopUserInfoView;
	}

	@Override
	protected Void doInBackground(Integer... params) {
		return publishSteps(params);
	}

	// params: total distance, step size (signed), current step number; the last step is trimmed to the remainder
	@Override
	protected void onProgressUpdate(Integer... params) {
		int covered = Math.abs(params[1]) * params[2];
		int left = params[0] - covered;
		// Example: total 25, step -10; steps 1 and 2 give -10; step 3 has left = 25 - 30 = -5, so
		// the delta is -(10 - 5) = -5.
		int delta = params[1] < 0 ? left > 0 ? params[1] : -(Math.abs(params[1]) - Math.abs(left)) : left > 0 ? params[1] : Math.abs(params[1]) - Math.abs(left);
		WeShopUserInfoView.setProgress(userInfoView, delta);
	}

	@Override
	protected void onPreExecute() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	private Void publishSteps(Integer... params) {
		// Rounds up, so a total of 25 with step 10 gives 3 steps; the step size must be nonzero.
		int steps = params[0]/Math.abs(params[1]);
		if(params[0]%Math.abs(params[1])!=0){
			steps++;
		}
		for (int j = 0; j < steps; j++) {
			publishProgress(new Integer[]{params[0], params[1], j + 1});
			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
