/*
 * Opens the phone dialer with the shop's number on a tap. An empty number does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3171301.view.WeShopAroundDetailView;

public final class DialNumberListener implements View.OnClickListener {
	
	private WeShopAroundDetailView view;
	private DetailInfo info;
	
	public DialNumberListener(WeShopAroundDetailView view, DetailInfo info) {
		this.view = view;
		this.info = info;
	}
	
	@Override
	public final void onClick(View v) {
		if (!info.phone.equals("")) {
			// ACTION_DIAL only fills in the number, for example "tel:12345", and the user still
			// places the call. NEW_TASK lets the intent start even if the context is not an
			// activity.
			Intent oIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.phone));
			oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(view).startActivity(oIntent);					
		}
	}

}
