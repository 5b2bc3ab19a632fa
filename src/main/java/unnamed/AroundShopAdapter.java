/*
 * Shows the view's shops as rows with image, name, opening hours, distance and discount tag.
 * BaseListAdapter receives the same list and callback, while this class builds row views in
 * getItemView. A row is inflated once, its views are cached in an AroundItemViewHolder set as the
 * tag, and recycled rows are reused only when their tag is that holder. The list is the one the
 * load task appends to, so the owner only calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.RoundImageView;
import cn.zhui.client3171301.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseListAdapter {

	@Override
	public final Object getItem(int i) {
		return shops.get(i);
	}

	AroundShopAdapter(WeShopAroundView weshoparoundview,
			BaseActivity baseactivity, AdapterCallback adaptercallback,
			ArrayList arraylist, ListView listview) {
		super(baseactivity, adaptercallback, arraylist);
		aroundView = weshoparoundview;
		activity = baseactivity;
		shops = arraylist;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private WeShopAroundView aroundView;

	private BaseActivity activity;

	private LayoutInflater inflater;

	private ArrayList shops = new ArrayList();

	@Override
	public final int getCount() {
		return shops.size();
	}

	@Override
	public final long getItemId(int i) {
		// Positions serve as ids.
		return i;
	}

	@Override
	protected final View getItemView(int i, View view, ViewGroup viewgroup) {
		View view1;
		AroundItemViewHolder aroundViewHolder;
		if (view == null || view.getTag() == null
				|| !(view.getTag() instanceof AroundItemViewHolder)) {
			view1 = inflater.inflate(unnamed.R.layout.shop_list_item, null);
			aroundViewHolder = new AroundItemViewHolder(aroundView);
			aroundViewHolder.shopImage = (RoundImageView) view1
					.findViewById(unnamed.R.id.shop_image);
			aroundViewHolder.discountTag = (TextView) view1
					.findViewById(unnamed.R.id.shop_discount_tag);
			aroundViewHolder.shopName = (TextView) view1
					.findViewById(unnamed.R.id.shop_name);
			aroundViewHolder.openHours = (TextView) view1
					.findViewById(unnamed.R.id.shop_open_hours);
			aroundViewHolder.distanceText = (TextView) view1
					.findViewById(unnamed.R.id.shop_distance);
			view1.setTag(aroundViewHolder);
		} else {
			view1 = view;
			aroundViewHolder = (AroundItemViewHolder) view1.getTag();
		}
		DetailInfo detailinfo = (DetailInfo) shops.get(i);
		// An empty string skips that update, so a recycled row keeps its earlier image, name or
		// distance for that field; opening hours always get text.
		if (detailinfo != null) {
			// The image is requested at 70 by 70 through the activity's image loader.
			if (!detailinfo.imageUrl.equals(""))
				activity.imageLoader.loadImage(activity, detailinfo.imageUrl,
						aroundViewHolder.shopImage, 70, 70, "", 0);
			if (!detailinfo.title.equals(""))
				aroundViewHolder.shopName.setText(detailinfo.title);
			// Opening hours follow a fixed label prefix. When they are empty, a fixed fallback
			// text follows the same prefix.
			if (!detailinfo.openingHours.equals(""))
				aroundViewHolder.openHours.setText((new StringBuilder(
						"\u8425\u4e1a\u65f6\u95f4: ")).append(detailinfo.openingHours)
						.toString());
			else
				aroundViewHolder.openHours
						.setText("\u8425\u4e1a\u65f6\u95f4: \u6682\u65e0");
			if (!detailinfo.distance.equals(""))
				aroundViewHolder.distanceText.setText(detailinfo.distance);
			// Discount type 1 shows a one-character tag on the operator_yellow color; any other
			// type hides it with INVISIBLE, so the row keeps the tag's space.
			switch (detailinfo.discountType) {
			case 1:
				aroundViewHolder.discountTag
						.setText("\u6298");
				aroundViewHolder.discountTag.setVisibility(View.VISIBLE);
				aroundViewHolder.discountTag
						.setBackgroundColor(aroundView.getResources().getColor(unnamed.R.color.operator_yellow));
				break;
			default:
				aroundViewHolder.discountTag.setVisibility(View.INVISIBLE);
				break;
			}
		}
		return view1;
	}
}
