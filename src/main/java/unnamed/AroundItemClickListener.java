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
	public final void onItemClick(AdapterView adapterview, View view, int i,
			long l) {
		// Opens the tapped shop with action type 281 and its shopId. Position i must match the
		// shops list index.
		ActionItem action = new ActionItem();
		action.actionType = 281;
		action.actionParam = ((DetailInfo) WeShopAroundView.getShops(aroundView).get(i)).shopId;
		ActionDispatcher.dispatch(WeShopAroundView.getActivity(aroundView), action, null);
	}

}
