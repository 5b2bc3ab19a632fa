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
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		WeShopAroundView.setDistrict(aroundView, (District) WeShopAroundView.getDistricts(aroundView).get(i));
		WeShopAroundView.getDistrictDialog().dismiss();
		WeShopAroundView.setPageIndex(aroundView, 1);
		WeShopAroundView.getShops(aroundView).clear();
		WeShopAroundView.getDistrictLabel(aroundView).setText(WeShopAroundView.getDistrict(aroundView).name);
		(new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
	}
}
