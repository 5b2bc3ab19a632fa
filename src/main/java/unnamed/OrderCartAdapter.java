/*
 * Supplies cart rows to a list, choosing per row between two layouts: a line with a non-null name
 * gets an editable-quantity layout, any other line gets a fixed-price layout with group, promotion
 * and badge views. Rows are recycled through an OrderCartViewHolder stored as the view tag, and a
 * recycled view of the wrong layout is replaced by a fresh inflation. Grouped fixed lines read
 * their group's items and coupons from the cart view's groupItems and groupCoupons maps keyed by
 * groupId. Binding such a row can call selectCoupon on the cart view, so drawing a row also
 * changes the cart's coupon selection.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartAdapter extends BaseAdapter {

	private ArrayList items = new ArrayList();
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Position whose quantity field gets focus back when its row is bound; -1 means no row. It is
	 * package-private, so classes in the same package can change it.
	 */
	int focusedPosition = -1;
	final WeShopOrderCartView cartView;

	public OrderCartAdapter(WeShopOrderCartView cartView, ArrayList list, BaseActivity context) {
		this.cartView = cartView;
		this.activity = context;
		// The list reference is stored as given, so changes the caller makes to that list show up
		// here after notifyDataSetChanged.
		this.items = list;
		this.inflater = LayoutInflater.from(this.activity);
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		
		OrderCartViewHolder holder;
		// With no view to recycle, inflate the layout that matches this line and wire a new holder
		// to its child views.
		if (convertView == null) {
			final View view;
			
			// A line with a non-null name uses the variable layout of name, unit price and
			// quantity field; otherwise the fixed-price layout is used.
			if (((CartLine)this.items.get(position)).name != null && !this.equals(((CartLine)this.items.get(position)).name)) {
				holder = new OrderCartViewHolder(this.cartView);
				view = this.inflater.inflate(R.layout.weshop_cart_variable_item, null);
				holder.name = (TextView)view.findViewById(R.id.weshop_cart_variable_name_text);
				holder.price = (TextView)view.findViewById(R.id.weshop_cart_variable_unitprice_text);
				holder.quantityInput = (EditText)view.findViewById(R.id.weshop_cart_variable_quantity_text);
			} else {
				holder = new OrderCartViewHolder(this.cartView);
				view = this.inflater.inflate(R.layout.weshop_cart_fixprice_item, null);
				holder.specText = (TextView)view.findViewById(R.id.weshop_cart_fixed_spec_text);
				holder.countLabel = (TextView)view.findViewById(R.id.weshop_cart_fixed_count_text);
				holder.unitPrice = (TextView)view.findViewById(R.id.weshop_cart_fixed_quantity_text);
				holder.subtotal = (TextView)view.findViewById(R.id.weshop_cart_fixed_subtotal_text);
				view.findViewById(R.id.weshop_cart_fixed_price_text);
				view.findViewById(R.id.weshop_cart_fixed_weight_text);

				holder.badge = (TextView)view.findViewById(R.id.weshop_cart_fixed_badge);
				holder.badgeSecondary = (TextView)view.findViewById(R.id.weshop_cart_fixed_badge_secondary);
				holder.promoContainer = (LinearLayout)view.findViewById(R.id.weshop_cart_fixed_promo_container);
				holder.promoRow = (RelativeLayout)view.findViewById(R.id.weshop_cart_fixed_promo_row);
				holder.groupRow = (RelativeLayout)view.findViewById(R.id.weshop_cart_fixed_group_row);
				holder.promoText = (TextView)view.findViewById(R.id.weshop_cart_fixed_promo_text);
				holder.groupName = (TextView)view.findViewById(R.id.weshop_cart_fixed_group_text);
			}

			// The holder rides on the view's tag, so a later call that recycles this view gets its
			// fields back without searching the view tree again.
			view.setTag(holder);
			
			convertView = view;
		} else {
			holder = (OrderCartViewHolder)convertView.getTag();
			// A recycled view may come from the other layout: a holder without a name field cannot
			// show a named line, and one without specText cannot show an unnamed line, so either
			// mismatch inflates a new view and holder instead of reusing the old one.
			if (((CartLine)this.items.get(position)).name != null && holder.name == null) {
				holder = new OrderCartViewHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.weshop_cart_variable_item, null);
				holder.name = (TextView)convertView.findViewById(R.id.weshop_cart_variable_name_text);
				holder.price = (TextView)convertView.findViewById(R.id.weshop_cart_variable_unitprice_text);
				holder.quantityInput = (EditText)convertView.findViewById(R.id.weshop_cart_variable_quantity_text);
				convertView.setTag(holder);
			} else if (((CartLine)this.items.get(position)).name == null && holder.specText == null) {
				holder = new OrderCartViewHolder(this.cartView);
				convertView = this.inflater.inflate(R.layout.weshop_cart_fixprice_item, null);
				holder.specText = (TextView)convertView.findViewById(R.id.weshop_cart_fixed_spec_text);
				holder.countLabel = (TextView)convertView.findViewById(R.id.weshop_cart_fixed_count_text);
				holder.unitPrice = (TextView)convertView.findViewById(R.id.weshop_cart_fixed_quantity_text);
				holder.subtotal = (TextView)convertView.findViewById(R.id.weshop_cart_fixed_subtotal_text);
				convertView.findViewById(R.id.weshop_cart_fixed_price_text);
				convertView.findViewById(R.id.weshop_cart_fixed_weight_text);

				holder.badge = (TextView)convertView.findViewById(R.id.weshop_cart_fixed_badge);
				holder.badgeSecondary = (TextView)convertView.findViewById(R.id.weshop_cart_fixed_badge_secondary);
				holder.promoContainer = (LinearLayout)convertView.findViewById(R.id.weshop_cart_fixed_promo_container);
				holder.promoRow = (RelativeLayout)convertView.findViewById(R.id.weshop_cart_fixed_promo_row);
				holder.groupRow = (RelativeLayout)convertView.findViewById(R.id.weshop_cart_fixed_group_row);
				holder.promoText = (TextView)convertView.findViewById(R.id.weshop_cart_fixed_promo_text);
				holder.groupName = (TextView)convertView.findViewById(R.id.weshop_cart_fixed_group_text);
				convertView.setTag(holder);
			}
		}

		final CartLine line = (CartLine)this.items.get(position);
		// Bind the variable layout: name, price, and a quantity field whose listeners are replaced
		// for this row.
		if (((CartLine)this.items.get(position)).name != null && !this.equals(((CartLine)this.items.get(position)).name)) {
			holder.name.setText(line.name);
			// The price is prefixed by the cart view's currency and shown with two decimals; for
			// example, 12.5 shows as the currency followed by 12.50.
			holder.price.setText(WeShopOrderCartView.getCurrency(this.cartView) + String.format("%.2f", (line.price)));
			// The touch listener is built with this row's position, so it is replaced on each bind
			// and always refers to the row currently shown.
			holder.quantityInput.setOnTouchListener(new CartQuantityTouchListener(this, position));
			// The old watcher is removed first because a recycled EditText would otherwise keep
			// the watcher of the line it showed before, and typing would then update that line as
			// well.
			holder.quantityInput.removeTextChangedListener(holder.quantityWatcher);
			holder.quantityWatcher = new CartQuantityTextWatcher(this, line);
			holder.quantityInput.addTextChangedListener(holder.quantityWatcher);
			// Focus is cleared on every bind and given back only to the row at focusedPosition, so
			// a recycled field does not keep focus that belonged to another row.
			holder.quantityInput.clearFocus();
			if (focusedPosition != -1 && focusedPosition == position) {
				holder.quantityInput.requestFocus();
			}
			
		} else {
			holder.specText.setText(line.spec);
			// The count text is the count, then the cart_jian string, then two spaces; for
			// example, a count of 3 shows as 3 followed by that string.
			holder.countLabel.setText(String.valueOf(line.count) + activity.getResources().getString(R.string.cart_jian) + "  ");
			holder.unitPrice.setText(line.unitPrice);
			holder.subtotal.setText(line.subtotal.format());
			
			// Grouped lines show the group row, named after the first item in the group's list,
			// and show the promotion area before any coupon decides whether it stays visible.
			if (line.grouped) {
				holder.groupRow.setVisibility(View.VISIBLE);
				holder.groupName.setText(((OrderCartItem) cartView.groupItems.get(line.groupId).get(0)).name);
				holder.promoContainer.setVisibility(View.VISIBLE);
				// set once any selected coupon of the group has been found
				boolean couponSelected;
				// When the group has coupons, each selected coupon sets the prompt and tells the
				// cart view which coupon is chosen. If several are selected, the last one in the
				// list decides the text and makes the final selectCoupon call.
				if (cartView.groupCoupons.get(line.groupId).size() > 0) {
					holder.promoRow.setVisibility(View.VISIBLE);
					couponSelected = false;
					for (int i = 0; i < cartView.groupCoupons.get(line.groupId).size(); i++) {
						final CouponItem ci = (CouponItem) cartView.groupCoupons.get(line.groupId).get(i);
						if (ci.selected) {
							switch (ci.type) {
							// Type 0 keeps the item list visible under the multi-use prompt and
							// selects coupon id -1.
							case 0:
								holder.promoText.setText(activity.getResources().getString(R.string.cart_discount_coupon_multi_use_prompt));
								holder.promoContainer.setVisibility(View.VISIBLE);
								cartView.showGroupItems(cartView.groupItems.get(line.groupId), holder.promoContainer);
								WeShopOrderCartView.selectCoupon(cartView, -1);
								break;

							// Type 1 hides the item list, shows the discount amount before the
							// full-deduction prompt and selects this coupon's id.
							case 1:
								holder.promoContainer.setVisibility(View.GONE);
								holder.promoText.setText(ci.discount.amount + activity.getResources().getString(R.string.cart_full_deduction_coupon_prompt));
								WeShopOrderCartView.selectCoupon(cartView, ci.couponId);
								break;

							// Type 3 works like type 1 but uses the no-deduction prompt.
							case 3:
								holder.promoContainer.setVisibility(View.GONE);
								holder.promoText.setText(ci.discount.amount + activity.getResources().getString(R.string.cart_no_deduction_coupon_prompt));
								WeShopOrderCartView.selectCoupon(cartView, ci.couponId);
								break;

							// Other types change neither the text nor the selection, yet still
							// count as selected below.
							default:
								break;
							}
							// This is set for every selected coupon whatever its type, so the
							// fallback prompt below is skipped.
							couponSelected = true;
						}
					}
				} else {
					holder.promoRow.setVisibility(View.GONE);
					couponSelected = false;
				}
				
				// With no selected coupon, or no coupons at all, a group of more than one item
				// lists its items under the multi-use prompt, while a single item gets the plain
				// coupon prompt.
				if (!couponSelected) {
					if (cartView.groupItems.get(line.groupId).size() > 1) {
						holder.promoText.setText(activity.getResources().getString(R.string.cart_discount_coupon_multi_use_prompt));
						cartView.showGroupItems(cartView.groupItems.get(line.groupId), holder.promoContainer);
					} else {
						holder.promoText.setText(activity.getResources().getString(R.string.cart_discount_coupon_prompt));
					}
				}
			} else {
				// Ungrouped lines hide all three group and promotion views, because a recycled
				// view may still show them from a grouped line.
				holder.promoContainer.setVisibility(View.GONE);
				holder.groupRow.setVisibility(View.GONE);
				holder.promoRow.setVisibility(View.GONE);
			}

			// The listener is set on every fixed row, grouped or not, and looks up the line's
			// groupId only when clicked.
			holder.promoRow.setOnClickListener(new OrderCartItemClickListener(this, line));

			// A badge type of 0 hides the badge and any other value shows the line's text. Both
			// badges set their visibility on every bind because views are recycled.
			if (line.secondaryBadgeType == 0) {
				holder.badgeSecondary.setVisibility(View.GONE);
			} else {
				holder.badgeSecondary.setVisibility(View.VISIBLE);
				holder.badgeSecondary.setText(line.secondaryBadgeText);
			}

			if (line.badgeType == 0) {
				holder.badge.setVisibility(View.GONE);
			} else {
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setText(line.badgeText);
			}

		}
		return convertView;
	}
}
