/*
 * Toggles the detail page's expandable panel on click, ignoring taps while an animation runs.
 * Opening makes the panel visible before the slide, turns the arrow to 180 degrees and animates in
 * steps of 15; closing turns the arrow to 360 degrees and animates in steps of -22, and the panel
 * is hidden only when that task finishes.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class ExpandToggleListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public ExpandToggleListener(WeShopDetailPageView detailPageView) {
		this.pageView = detailPageView;
	}

	public final void onClick(View view) {
		if (!WeShopDetailPageView.isAnimating(this.pageView)) {
			if (WeShopDetailPageView.isCollapsed(this.pageView).booleanValue()) {
				WeShopDetailPageView.getExpandView(this.pageView).setVisibility(View.VISIBLE);
				// setRotation exists from API 11, so on older devices the arrow keeps its
				// orientation.
				if (Build.VERSION.SDK_INT >= 11) {
					WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0f);
				}
				new ExpandAnimationTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(this.pageView).getHeight())), Integer.valueOf(15)});
			} else {
				if (Build.VERSION.SDK_INT >= 11) {
					WeShopDetailPageView.getArrowView(this.pageView).setRotation(360.0f);
				}
				new ExpandAnimationTask(this.pageView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(this.pageView).getHeight())), Integer.valueOf(-22)});
			}
		}
	}
}
