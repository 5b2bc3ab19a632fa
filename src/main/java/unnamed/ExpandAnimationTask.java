/*
 * Slides the detail page's expandable panel open or closed by publishing offsets from a background
 * thread, which onProgressUpdate applies on the UI thread through offsetExpandView. Callers pass
 * two Integers, the total height and a signed step, positive to open and negative to close; any
 * other count moves nothing but still toggles the state. onPreExecute marks the page as animating
 * so further taps are ignored, and onPostExecute flips the collapsed flag, hides the panel after a
 * close and clears the animating flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class ExpandAnimationTask extends AsyncTask {
	private WeShopDetailPageView pageView;

	protected final Object doInBackground(Object[] objArr) {
		return animate((Integer[]) objArr);
	}

	protected final void onPostExecute(Object obj) {
		// The flag still holds the state from before this run, so false here means the panel was
		// open and has just been closed.
		if (!WeShopDetailPageView.isCollapsed(this.pageView)) {
			WeShopDetailPageView.getExpandView(this.pageView).setVisibility(View.INVISIBLE);
		}
		WeShopDetailPageView.setCollapsed(this.pageView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(this.pageView).booleanValue()));
		WeShopDetailPageView.setAnimating(this.pageView, false);
		super.onPostExecute(null);
	}

	protected final void onProgressUpdate(Object[] objArr) {
		Integer[] values = (Integer[]) objArr;
		// The values are total distance, signed step and 1-based step number; delta first holds
		// the distance covered once this step is done.
		int delta = Math.abs(values[1].intValue()) * values[2].intValue();
		// Example: total 100, step 15, step number 7 gives 105 covered and remaining -5, so the
		// move is 15 - 5 = 10 and the panel lands on exactly 100; with step -22 and step number 5,
		// remaining is -10 and the move is -12.
		int remaining = values[0].intValue() - delta;
		// The last step only moves by what is left of the total distance.
		if (values[1].intValue() < 0) {
			if (remaining > 0) {
				delta = values[1].intValue();
			} else {
				delta = -(Math.abs(values[1].intValue()) - Math.abs(remaining));
			}
		} else if (remaining > 0) {
			delta = values[1].intValue();
		} else {
			delta = Math.abs(values[1].intValue()) - Math.abs(remaining);
		}
		WeShopDetailPageView.offsetExpandView(this.pageView, delta);
	}

	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(this.pageView, true);
		// This runs on the UI thread, so it is the UI thread whose priority is raised to -19,
		// close to the highest value of -20.
		android.os.Process.setThreadPriority(-19);
		super.onPreExecute();
	}

	ExpandAnimationTask(WeShopDetailPageView detailPageView) {
		this.pageView = detailPageView;
	}

	// Moves the panel over its full height in fixed steps; when expanding, adds a short bounce.
	private Void animate(Integer... values) {
		int bounceStep = 1;
		int step = 0;
		if (values.length == 2) {
			// Ceiling of height divided by the step size: the XOR adds 1 only when there is a
			// remainder, so height 100 and step 15 give 6 + 1 = 7 steps.
			int stepCount = (values[0].intValue() / Math.abs(values[1].intValue())) + (1 ^ (values[0].intValue() % Math.abs(values[1].intValue()) == 0 ? 1 : 0));
			while (step < stepCount) {
				Integer[] progress = new Integer[3];
				progress[0] = values[0];
				progress[1] = values[1];
				progress[2] = Integer.valueOf(step + 1);
				publishProgress(progress);
				try {
					// Sleeps pace the motion at 2 ms per main step; an interrupt is only printed
					// and the loop goes on.
					Thread.sleep(2);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				step++;
			}
			if (values[1].intValue() > 0) {
				// When opening, the panel moves back by 10% of its height at a quarter of the
				// step, then forward by the same distance: height 100 and step 15 give distance
				// 10, quarter step 3 and ceil(10 / 3) = 4 steps each way.
				int bounceDistance = (values[0].intValue() * 10) / 100;
				int bounceCount = (bounceDistance / Math.abs(values[1].intValue() / 4)) + (1 ^ (bounceDistance % Math.abs(values[1].intValue() / 4) == 0 ? 1 : 0));
				while (bounceStep <= bounceCount) {
					Integer[] backProgress = new Integer[3];
					backProgress[0] = Integer.valueOf(bounceDistance);
					backProgress[1] = Integer.valueOf(-values[1].intValue() / 4);
					backProgress[2] = Integer.valueOf(bounceStep);
					publishProgress(backProgress);
					try {
						// Bounce steps are slower than the main slide: 20 ms for each step back
						// and 10 ms for each step forward.
						Thread.sleep(20);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					bounceStep++;
				}
				for (bounceStep = 0; bounceStep < bounceCount; bounceStep++) {
					Integer[] forwardProgress = new Integer[3];
					forwardProgress[0] = Integer.valueOf(bounceDistance);
					forwardProgress[1] = Integer.valueOf(values[1].intValue() / 4);
					forwardProgress[2] = Integer.valueOf(bounceStep + 1);
					publishProgress(forwardProgress);
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
}
