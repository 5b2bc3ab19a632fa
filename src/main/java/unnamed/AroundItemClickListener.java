package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class AroundItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {

	public AroundItemClickListener(WeShopAroundView weshoparoundview) {
		aroundView = weshoparoundview;
	}

	private WeShopAroundView aroundView;

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Opens the tapped shop with action type 281 and its shopId. The position must match the
		// shops list index.
		ActionItem action = new ActionItem();
		action.actionType = 281;
		action.actionParam = ((DetailInfo) WeShopAroundView.getShops(aroundView).get(position)).shopId;
		ActionDispatcher.dispatch(WeShopAroundView.getActivity(aroundView), action, null);
	}

}
