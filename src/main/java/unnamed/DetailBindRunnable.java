/*
 * Copies the shop detail record held by the detail view into its title, image, hours, subtitle,
 * summary, phone, web page and discount views. It does nothing while no record is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopAroundDetailView;

public final class DetailBindRunnable implements Runnable {
	
	private WeShopAroundDetailView view;
	
	public DetailBindRunnable(WeShopAroundDetailView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		if (WeShopAroundDetailView.getDetail(view) != null) {
			// Each string field must be non-null, because equals is called on it. An empty title
			// falls back to the shop-details string on the activity and leaves the title view as
			// it was.
			if (!WeShopAroundDetailView.getDetail(view).title.equals("")) {
				WeShopAroundDetailView.getTitleView(view).setText(WeShopAroundDetailView.getDetail(view).title);
				WeShopAroundDetailView.getActivity(view).setActivityTitle(WeShopAroundDetailView.getDetail(view).title);
			} else {
				WeShopAroundDetailView.getActivity(view).setTitle(R.string.shop_details);
			}
			if (!WeShopAroundDetailView.getDetail(view).imageUrl.equals("")) {
				WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(
						WeShopAroundDetailView.getActivity(view),
						WeShopAroundDetailView.getDetail(view).imageUrl, 
						WeShopAroundDetailView.getImageView(view),
						70, 70, "", 0);
			}
			if (!WeShopAroundDetailView.getDetail(view).openingHours.equals("")) {
				// The hours line always keeps its label prefix. An empty value shows the
				// placeholder text in its place.
				WeShopAroundDetailView.getHoursView(view).setText("营业时间: " + WeShopAroundDetailView.getDetail(view).openingHours);
			} else {
				WeShopAroundDetailView.getHoursView(view).setText("营业时间: 暂无");
			}
			// Subtitle, summary and discount text are written only when non-empty. Otherwise those
			// views keep what the layout or an earlier bind put there.
			if (!WeShopAroundDetailView.getDetail(view).subtitle.equals("")) {
				WeShopAroundDetailView.getSubtitleView(view).setText(WeShopAroundDetailView.getDetail(view).subtitle);
			}
			if (!WeShopAroundDetailView.getDetail(view).summary.equals("")) {
				WeShopAroundDetailView.getSummaryView(view).setText(WeShopAroundDetailView.getDetail(view).summary);
			}
			if (!WeShopAroundDetailView.getDetail(view).phone.equals("")) {
				WeShopAroundDetailView.getPhoneView(view).setText(WeShopAroundDetailView.getDetail(view).phone);
			} else {
				WeShopAroundDetailView.getPhoneView(view).setText(R.string.no_phone);
			}
			// The embedded web view loads the shop page only when a page URL is present.
			if (!WeShopAroundDetailView.getDetail(view).pageUrl.equals("")) {
				WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getDetail(view).pageUrl);
			}
			if (!WeShopAroundDetailView.getDetail(view).discountText.equals("")) {
				WeShopAroundDetailView.getDiscountTextView(view).setText(WeShopAroundDetailView.getDetail(view).discountText);
			}
			// Only discount type 1 shows the badge, with its character on red. Any other type
			// hides the badge with INVISIBLE, which still keeps its space in the layout.
			switch (WeShopAroundDetailView.getDetail(view).discountType) {
			case 1:
				WeShopAroundDetailView.getDiscountBadge(view).setText("折");
				WeShopAroundDetailView.getDiscountBadge(view).setBackgroundColor(view.getResources().getColor(R.color.red));
				break;

			default:
				WeShopAroundDetailView.getDiscountBadge(view).setVisibility(View.INVISIBLE);
				break;
			}
		}
	}
	
}
