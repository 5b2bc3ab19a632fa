/*
 * Applies a district picked in the district dialog. The district becomes the filter and the dialog
 * closes. Paging restarts at page 1 with an emptied shop list, the label shows the district name,
 * and a fresh load runs on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class AroundDistrictItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	public AroundDistrictItemClickListener(WeShopAroundView weshoparoundview) {
		aroundView = weshoparoundview;
	}

	private WeShopAroundView aroundView;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The position indexes the view's districts list, which must match the dialog's rows.
		WeShopAroundView.setDistrict(aroundView, (District) WeShopAroundView.getDistricts(aroundView).get(position));
		WeShopAroundView.getDistrictDialog().dismiss();
		WeShopAroundView.setPageIndex(aroundView, 1);
		WeShopAroundView.getShops(aroundView).clear();
		// The district was stored above, so this reads the new choice's name.
		WeShopAroundView.getDistrictLabel(aroundView).setText(WeShopAroundView.getDistrict(aroundView).name);
		(new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
	}
}
