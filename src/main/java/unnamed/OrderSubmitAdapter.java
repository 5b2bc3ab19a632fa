/*
 * Lists coupons as one text line each using the order_submit_coupon_item layout. Type 1 shows the
 * threshold and discount, type 3 shows the discount only, and type 0 shows the no-coupon string;
 * rows are recycled through an OrderSubmitViewHolder in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter extends BaseAdapter {
	private WeShopOrderSubmitView submitView;

	public OrderSubmitAdapter(WeShopOrderSubmitView submitView, Context context, ArrayList list) {
		this.submitView = submitView;
		this.items = list;
		this.context = context;
		inflater = LayoutInflater.from(this.context);

	}

	private LayoutInflater inflater;
	private ArrayList items;
	private Context context;

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(final int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// Each list item must be a CouponItem, or this cast throws.
		final CouponItem coupon = (CouponItem)items.get(position);
		OrderSubmitViewHolder holder;
		if (convertView == null) {
			holder = new OrderSubmitViewHolder(submitView);
			convertView = this.inflater.inflate(R.layout.order_submit_coupon_item, null);
			
			holder.text = (TextView)convertView.findViewById(R.id.text);

			convertView.setTag(holder);
		} else {
			holder = (OrderSubmitViewHolder)convertView.getTag();
		}
		
		holder.text = (TextView)convertView.findViewById(R.id.text);
		// Only types 1, 3 and 0 set text. The format strings come from the submit view's
		// resources, while the type 0 string comes from the context's resources.
		if (coupon.type == 1) {
			// The arguments go in the order threshold amount, then discount amount, so the format
			// string's placeholders must match that order.
			holder.text.setText(String.format(this.submitView.getResources().getString(R.string.order_submit_full_deduction_prompt), coupon.threshold.amount, coupon.discount.amount));
		} else if (coupon.type == 3) {
			holder.text.setText(String.format(this.submitView.getResources().getString(R.string.order_submit_no_deduction_prompt), coupon.discount.amount));
		} else if (coupon.type == 0) {
			holder.text.setText(this.context.getResources().getString(R.string.order_submit_coupon_null));
		}
		return convertView;
	}
}
