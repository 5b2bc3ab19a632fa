/*
 * Handles clicks on a product page's add-to-cart control, holding the page view and reaching its
 * parts through the page's static accessors. The collapsed branch runs entirely on the UI thread.
 * The other branch shows the page's progress dialog, then hands the work to AddToCartRunnable on a
 * new thread, passing it this listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class AddToCartClickListener implements View.OnClickListener {

	final WeShopDetailPageView view;

	@SuppressLint("NewApi")
	@Override
	public final void onClick(View v) {
		// Once the panel is ready, a click opens it. Otherwise the click adds the item to the cart
		// on a worker thread behind the progress dialog.
		if(WeShopDetailPageView.isCollapsed(view))
		{
			WeShopDetailPageView.getExpandView(view).setVisibility(View.VISIBLE);
			// setRotation exists only from API 11, so older devices skip flipping the arrow.
			if(Build.VERSION.SDK_INT >= 11){
				WeShopDetailPageView.getArrowView(view).setRotation(180);
			}
			// The animation task receives the panel's height, made non-negative, and 15.
			new ExpandAnimationTask(view).execute(new Integer[]{Math.abs(WeShopDetailPageView.getExpandView(view).getHeight()), 15});
		}else{
			WeShopDetailPageView.getProgressDialog(view).show();
			new Thread(new AddToCartRunnable(this)).start();// add to cart
		}
	}

	public AddToCartClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}

}
