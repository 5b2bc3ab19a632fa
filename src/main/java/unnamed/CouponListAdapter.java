/*
 * List adapter that renders coupons in three row layouts chosen by type and id. Types 1, 2 and 3
 * with a non-zero couponId use the detailed layout with use and detail buttons. A zero couponId
 * gives a simple period row for type 2, or an amount, limit and period row for types 1 and 3. Each
 * layout has its own holder class stored as the row's tag, and a recycled row is reused only when
 * its tag is that class; otherwise a fresh layout is inflated. The button listeners are rebuilt on
 * every bind so they carry the row's current coupon.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.MyCouponActivity;
import cn.zhui.client3171301.R;

import java.util.ArrayList;

public final class CouponListAdapter extends BaseAdapter {
	final MyCouponActivity activity;
	/**
	 * Raw list that must hold only CouponItem objects, because getView casts each element.
	 */
	private ArrayList coupons;
	private Context context;
	private LayoutInflater inflater;

	public CouponListAdapter(MyCouponActivity activity, Context context,
			ArrayList coupons) {
		this.activity = activity;
		this.coupons = coupons;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.coupons.size();
	}

	public final Object getItem(int position) {
		return this.coupons.get(position);
	}

	public final long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever items before it are
		// added or removed.
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		View view = convertView;
		// A type other than 1, 2 or 3 matches no case, so the incoming convertView is returned as
		// given.
		CouponItem coupon = (CouponItem) this.coupons.get(position);
		switch (coupon.type) {
		case 2:
			if (coupon.couponId != 0) {
				CouponDetailViewHolder holder;
				// The instanceof test is needed because the three layouts share one list. A
				// recycled view built for another row kind carries a different holder and must not
				// be reused here.
				if ((view != null) && (view.getTag() != null)
						&& ((view.getTag() instanceof CouponDetailViewHolder))) {
					holder = (CouponDetailViewHolder) view.getTag();
					// The amount text below is still set, but it stays hidden for
					// type 2.
					holder.hint.setVisibility(View.GONE);
					holder.amount.setVisibility(View.GONE);
					holder.title.setText(coupon.title);
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(2130837662));
					if (coupon.amount != null) {
						holder.amount.setText(coupon.amount.displayText());
					}
					// The format string receives the threshold first and the discount second. For
					// example, thresholdAmount 100 and discountAmount 10 fill the first and second
					// placeholders.
					String str = String.format(this.activity.getResources()
							.getString(2131165680), coupon.thresholdAmount,
							coupon.discountAmount);
					holder.limit.setText(str);
					if ((coupon.validityText != null)
							&& (!coupon.validityText.equals(""))) {
						holder.validity.setText(coupon.validityText);
					} else {
						// Cleared explicitly so a recycled row does not keep a previous coupon's
						// validity text.
						holder.validity.setText("");
					}
					// Type 2 rows get their own listener classes, replaced on each bind so a click
					// uses this coupon rather than the row's earlier one.
					holder.useButton
							.setOnClickListener(new CouponType2UseClickListener(this,
									coupon));
					holder.detailButton
							.setOnClickListener(new CouponType2DetailClickListener(
									this, coupon));
				} else {
					// Fresh-row path. It inflates the detailed layout, looks up each child once
					// and stores the holder as the tag so later recycling can find it.
					holder = new CouponDetailViewHolder(activity);
					view = this.inflater.inflate(2130903142, null);
					holder.icon = ((ImageView) view
							.findViewById(R.id.coupon_icon));
					holder.title = ((TextView) view
							.findViewById(R.id.message_topic));
					holder.amount = ((TextView) view
							.findViewById(R.id.coupon_amount));
					holder.limit = ((TextView) view
							.findViewById(R.id.coupon_comment));
					holder.validity = ((TextView) view
							.findViewById(R.id.coupon_validity));
					holder.useButton = ((TextView) view
							.findViewById(R.id.coupon_use));
					holder.detailButton = ((TextView) view
							.findViewById(R.id.coupon_detail));
					holder.hint = ((TextView) view
							.findViewById(R.id.coupon_limit_hint));
					view.setTag(holder);
					// Binding repeats the recycled branch, again hiding the hint and amount for
					// type 2.
					holder.hint.setVisibility(View.GONE);
					holder.amount.setVisibility(View.GONE);
					holder.title.setText(coupon.title);
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(2130837662));
					if (coupon.amount != null) {
						holder.amount.setText(coupon.amount.displayText());
					}
					String str = String.format(this.activity.getResources()
							.getString(2131165680), coupon.thresholdAmount,
							coupon.discountAmount);
					holder.limit.setText(str);
					if ((coupon.validityText != null)
							&& (!coupon.validityText.equals(""))) {
						holder.validity.setText(coupon.validityText);
					}
					holder.useButton
							.setOnClickListener(new CouponType2UseClickListener(this,
									coupon));
					holder.detailButton
							.setOnClickListener(new CouponType2DetailClickListener(
									this, coupon));
				}
			} else {
				// A zero couponId for type 2 uses the simple layout, which has only a title, an
				// icon and a period line.
				CouponSimpleViewHolder holder;
				if ((view != null) && (view.getTag() != null)
						&& ((view.getTag() instanceof CouponSimpleViewHolder))) {
					holder = (CouponSimpleViewHolder) view.getTag();
				} else {
					holder = new CouponSimpleViewHolder(activity);
					view = this.inflater.inflate(2130903140, null);
					holder.icon = ((ImageView) view
							.findViewById(R.id.coupon_icon));
					holder.title = ((TextView) view
							.findViewById(R.id.message_topic));
					holder.detail = ((TextView) view
							.findViewById(R.id.coupon_period));
					view.setTag(holder);
				}
				holder.title.setText(coupon.title);
				holder.icon.setImageDrawable(this.context.getResources()
						.getDrawable(2130837662));
				// When hasPeriod is true, startDate and endDate must be non-null. Their dashes
				// become dots, so start 1-2 and end 3-4 give the label followed by 1.2-3.4.
				// Without a period, a second fixed string follows the label instead.
				if (coupon.hasPeriod)
					holder.detail.setText(this.context.getResources()
							.getString(2131165669)
							+ coupon.startDate.replace("-", ".")
							+ "-"
							+ coupon.endDate.replace("-", "."));
				else
					holder.detail.setText(this.context.getResources()
							.getString(2131165669)
							+ this.context.getResources().getString(
									2131165668));
			}
			break;
		// Types 3 and 1 share one branch, and the icon is chosen by type after the holder is
		// ready.
		case 3:
		case 1:
			if (coupon.couponId != 0) {
				CouponDetailViewHolder holder;
				if ((view != null) && (view.getTag() != null)
						&& ((view.getTag() instanceof CouponDetailViewHolder))) {
					holder = (CouponDetailViewHolder) view.getTag();
				} else {
					holder = new CouponDetailViewHolder(activity);
					view = this.inflater.inflate(2130903142, null);
					holder.icon = ((ImageView) view
							.findViewById(R.id.coupon_icon));
					holder.title = ((TextView) view
							.findViewById(R.id.message_topic));
					holder.amount = ((TextView) view
							.findViewById(R.id.coupon_amount));
					holder.limit = ((TextView) view
							.findViewById(R.id.coupon_comment));
					holder.validity = ((TextView) view
							.findViewById(R.id.coupon_validity));
					holder.useButton = ((TextView) view
							.findViewById(R.id.coupon_use));
					holder.detailButton = ((TextView) view
							.findViewById(R.id.coupon_detail));
					holder.hint = ((TextView) view
							.findViewById(R.id.coupon_limit_hint));
					view.setTag(holder);
				}

				// Unlike the type 2 branch, binding here runs after either path, so recycled and
				// new rows are filled the same way.
				holder.title.setText(coupon.title);
				if (coupon.type == 1)
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(2130837793));
				else if (coupon.type == 3) {
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(2130837635));
				}

				// Made visible again because a recycled detailed row may have last shown a type 2
				// coupon, which hides the amount.
				holder.amount.setVisibility(View.VISIBLE);
				if (coupon.amount != null) {
					holder.amount.setText(coupon.amount.displayText());
				} else {
					// Cleared so a coupon without an amount does not show the recycled row's
					// previous value.
					holder.amount.setText("");
				}
                String str = String.format(this.activity.getResources().getString(2131165680), coupon.thresholdAmount, coupon.discountAmount);
                holder.limit.setText(str);
                if ((coupon.validityText != null) && (!coupon.validityText.equals("")))
                    holder.validity.setText(coupon.validityText);
                else
                    holder.validity.setText("");
                // The hint is made visible only when limitInfo exists. It is
                // hidden otherwise, so recycled rows never keep a stale state.
                if (coupon.limitInfo != null) {
                    holder.hint.setVisibility(View.VISIBLE);
                    // limitInfo.value fills the single placeholder of the limit hint string.
                    str = String.format(activity.getResources().getString(2131165670), coupon.limitInfo.value);
                    holder.hint.setText(str);
                } else {
                    holder.hint.setVisibility(View.GONE);
                }
                // Types 1 and 3 use the plain listeners. Both sets call the same activity methods.
                holder.useButton.setOnClickListener(new CouponUseClickListener(this, coupon));
                holder.detailButton.setOnClickListener(new CouponDetailClickListener(this, coupon));
			} else {
				// A zero couponId for types 1 and 3 uses the layout with amount, limit and period
				// but no buttons.
				CouponViewHolder holder;
				if ((view != null) && (view.getTag() != null)
						&& ((view.getTag() instanceof CouponViewHolder))) {
					holder = (CouponViewHolder) view.getTag();
				} else {
					holder = new CouponViewHolder(activity);
					view = this.inflater.inflate(2130903141, null);
					holder.icon = ((ImageView) view
							.findViewById(R.id.coupon_icon));
					holder.title = ((TextView) view
							.findViewById(R.id.message_topic));
					holder.amount = ((TextView) view
							.findViewById(R.id.coupon_amount));
					holder.limit = ((TextView) view
							.findViewById(R.id.coupon_comment));
					holder.period = ((TextView) view
							.findViewById(R.id.coupon_period));
					view.setTag(holder);
				}

				holder.title.setText(coupon.title);
				if (coupon.amount != null)
					holder.amount.setText(coupon.amount.displayText());
				else
					holder.amount.setText("");
				// Here the limit view itself shows the limitInfo text and is hidden when there is
				// none, so a reused row never shows an old limit.
				if (coupon.limitInfo != null) {
					holder.limit.setVisibility(View.VISIBLE);
					String str = String.format(activity.getResources().getString(2131165670), coupon.limitInfo.value);
					holder.limit.setText(str);
				} else {
                    holder.limit.setVisibility(View.GONE);
                }
                if (coupon.hasPeriod) {
                    holder.period.setText(context.getResources().getString(2131165669) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
                } else {
                    holder.period.setText(context.getResources().getString(2131165669) + context.getResources().getString(2131165668));
                }
				// The icon is set last. Only types 1 and 3 reach this branch, so one of the two
				// drawables is always applied.
				if (coupon.type == 1)
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(2130837793));
				else if (coupon.type == 3)
					holder.icon.setImageDrawable(this.context.getResources()
							.getDrawable(2130837635));
			}
		}

		// Either the recycled or the newly inflated row is returned; the list later hands it back
		// as convertView.
		return view;
	}
}
