/*
 * Lists coupons in one text line each, using the order_submit_coupon_item layout. The coupon type
 * chooses the text: type 1 shows threshold and discount, type 3 only the discount, and type 0 a
 * no-coupon string.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopOrderCartView;

import java.util.ArrayList;

/**
 * Rows are recycled through an OrderCartSimpleViewHolder kept in the view tag.
 */
public final class OrderCartSimpleAdapter extends BaseAdapter {
	private WeShopOrderCartView view;
	private ArrayList items;
	private Context context;
	private LayoutInflater inflater;

	public OrderCartSimpleAdapter(WeShopOrderCartView view, Context context, ArrayList list) {
		this.view = view;
		this.items = list;
		this.context = context;
		inflater = LayoutInflater.from(this.context);

	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// Each item of the list must be a CouponItem; any other object fails this cast.
		final CouponItem coupon = (CouponItem)this.items.get(position);
		OrderCartSimpleViewHolder holder;
		if (convertView == null) {
			holder = new OrderCartSimpleViewHolder(this.view);
			convertView = this.inflater.inflate(R.layout.order_submit_coupon_item, null);
			
			holder.textView = (TextView)convertView.findViewById(R.id.text);

			convertView.setTag(holder);
		} else {
			holder = (OrderCartSimpleViewHolder)convertView.getTag();
		}
		
		holder.textView = (TextView)convertView.findViewById(R.id.text);
		// Only types 1, 3 and 0 set text here. The two format strings come from the cart view's
		// resources, and the type 0 string comes from the context's resources.
		if (coupon.type == 1) {
			// The format string receives the threshold amount first and then the discount amount,
			// so its placeholders must follow that order.
			holder.textView.setText(String.format(this.view.getResources().getString(R.string.order_submit_full_deduction_prompt), coupon.threshold.amount, coupon.discount.amount));
		} else if (coupon.type == 3) {
			holder.textView.setText(String.format(this.view.getResources().getString(R.string.order_submit_no_deduction_prompt), coupon.discount.amount));
		} else if (coupon.type == 0) {
			holder.textView.setText(this.context.getResources().getString(R.string.order_submit_coupon_null));
		}
		return convertView;		
	}
}
