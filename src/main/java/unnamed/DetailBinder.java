/*
 * Runnable that fills the commodity detail page from one DetailData. It hands each section's
 * action data to the page view, sizes and loads the main image, and sets the text fields. It then
 * shows or hides each block and button and attaches click listeners. Those listeners keep this
 * binder and read its view, data and activity when clicked. It touches views, which Android allows
 * only on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CommodityDetailPageView;

public final class DetailBinder implements Runnable {
	/**
	 * These three fields are read later by AlbumClickListener, PrimaryActionListener,
	 * ShareClickListener and the other listeners built below.
	 */
	final CommodityDetailPageView view;
	final DetailData data;
	final Activity activity;
	
	public DetailBinder(CommodityDetailPageView view, DetailData data, Activity activity) {
		this.view = view;
		this.data = data;
		this.activity = activity;
	}

	@Override
	public final void run() {
		// When data is null, all binding is skipped, but applyPageData at the end still runs.
		if (this.data != null) {
			// Secondary, tertiary and banner are stored unchecked, so they must be non-null here.
			if (this.data.product != null) {
				CommodityDetailPageView.a(this.view, this.data.product.action);
			}
			CommodityDetailPageView.b(this.view, this.data.secondary.action);
			if (this.data.product != null) {
				CommodityDetailPageView
						.a(this.view, this.data.product.images);
			}
			CommodityDetailPageView.c(this.view, this.data.tertiary.action);
			CommodityDetailPageView.d(this.view, this.data.banner.action);
			// pictures is passed even when null. The null case is handled below when deciding
			// whether to show the picture list.
			CommodityDetailPageView.a(this.view, this.data.pictures);

			if (this.data.product != null) {
				// An empty first entry means no main image. getImages(view) must have at least one
				// element, or index 0 throws.
				if (!CommodityDetailPageView.getImages(this.view)[0]
						.equals("")) {
					// The main image is made square at 95% of the screen width using integer math.
					// A width of 720 gives 720 * 95 / 100 = 684 px for the width, the height and
					// the size requested in the URL.
					int scale = CommodityDetailPageView
							.getActivity(this.view).screenWidth;
					scale = scale * 95 / 100;
					CommodityDetailPageView
							.getImageView(this.view)
							.getLayoutParams().width = scale;
					CommodityDetailPageView
							.getImageView(this.view)
							.getLayoutParams().height = scale;
					String url = OrderApi.buildImageUrl(
							this.activity,
							CommodityDetailPageView.getImages(this.view)[0],
							scale, scale);
					CommodityDetailPageView
							.getActivity(this.view).imageLoader
							.loadImage(this.activity,
									url,
									CommodityDetailPageView
											.getImageView(this.view),
									CommodityDetailPageView
											.getActivity(this.view).defaultDrawable,
									scale, scale, null, 0);
					// The album link is attached only when a main image exists.
					CommodityDetailPageView.getImageView(this.view)
							.setOnClickListener(new AlbumClickListener(this));
				}

				// Title, subtitle and price keep their previous text when empty. Each field must
				// be non-null, or equals throws.
				if (!this.data.product.title.equals("")) {
					CommodityDetailPageView.getTitleView(this.view)
							.setText(this.data.product.title);
				}
				if (!this.data.product.subtitle.equals("")) {
					CommodityDetailPageView.k(this.view)
							.setText(this.data.product.subtitle);
				}
				if (!this.data.product.price.equals("")) {
					CommodityDetailPageView.l(this.view)
							.setText(this.data.product.price);
				}
				// The optional fields from here on are hidden with GONE when empty, so no old
				// value shows. The original price is drawn struck through.
				if (!this.data.product.originalPrice.equals("")) {
					CommodityDetailPageView.getOriginalPriceView(this.view)
							.setVisibility(View.VISIBLE);
					CommodityDetailPageView.getOriginalPriceView(this.view)
							.setText(this.data.product.originalPrice);
					// setFlags replaces the paint's existing flags with just the strike-through
					// flag.
					CommodityDetailPageView.getOriginalPriceView(this.view).getPaint()
							.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				} else {
					CommodityDetailPageView.getOriginalPriceView(this.view)
							.setVisibility(View.GONE);
				}
				if (!this.data.product.promotion.equals("")) {
					CommodityDetailPageView.getPromotionView(this.view)
							.setVisibility(View.VISIBLE);
					CommodityDetailPageView.getPromotionView(this.view)
							.setText(this.data.product.promotion);
				} else {
					CommodityDetailPageView.getPromotionView(this.view)
							.setVisibility(View.GONE);
				}

				if (!this.data.product.notice.equals("")) {
					CommodityDetailPageView.getNoticeView(this.view)
							.setVisibility(View.VISIBLE);
					CommodityDetailPageView.getNoticeView(this.view)
							.setText(this.data.product.notice);
				} else {
					CommodityDetailPageView.getNoticeView(this.view)
							.setVisibility(View.GONE);
				}

				if (!this.data.product.remark.equals("")) {
					CommodityDetailPageView.getRemarkView(this.view)
							.setVisibility(View.VISIBLE);
					CommodityDetailPageView.getRemarkView(this.view)
							.setText(this.data.product.remark);
				} else {
					CommodityDetailPageView.getRemarkView(this.view)
							.setVisibility(View.GONE);
				}

				// The primary button is also hidden by the last else when the button's visible
				// flag is false.
				if ((this.data.product.button == null)
						|| (CommodityDetailPageView
								.q(this.view) == null)) {
					// If the primaryAction is null.
					CommodityDetailPageView.getPrimaryButton(this.view)
							.setVisibility(View.GONE);

				} else if (this.data.product.button.visible) {
					CommodityDetailPageView.getPrimaryButton(this.view)
							.setVisibility(View.VISIBLE);
					CommodityDetailPageView.getPrimaryButton(this.view)
							.setClickable(true);
					CommodityDetailPageView.s(this.view)
							.setText(this.data.product.button.label);
					// Styles 0, 1 and 2 each pick a background. Any other style keeps the current
					// background but still gets the click listener.
					if (!this.data.product.button.disabled) {
						// If the primaryAction is enabled.
						switch (this.data.product.button.style) {
						case 0:
							CommodityDetailPageView.getPrimaryButton(this.view)
									.setBackgroundResource(
											R.drawable.block_action_add_shopping_cart_normal);
							break;

						case 1:
							CommodityDetailPageView.getPrimaryButton(this.view)
									.setBackgroundResource(
											R.drawable.block_action_choose_stores);
							break;

						case 2:
							CommodityDetailPageView.getPrimaryButton(this.view)
									.setBackgroundResource(
											R.drawable.block_action_contact_staff);
							break;
						}

						CommodityDetailPageView.getPrimaryButton(this.view)
								.setOnClickListener(new PrimaryActionListener(
										this));
					} else {
						// A disabled button stays visible with its label and the style-0
						// background, but no click listener is set here.
						CommodityDetailPageView.getPrimaryButton(this.view)
								.setBackgroundResource(
										R.drawable.block_action_add_shopping_cart_normal);
					}
				} else {
					CommodityDetailPageView.getPrimaryButton(this.view)
							.setVisibility(View.GONE);
				}

				// The secondary block is shown only with a non-empty title. Summary and detail
				// keep their old text when empty. The block gets a click listener only when
				// x(view) is non-null.
				if (this.data.secondary.title.equals("")) {
					CommodityDetailPageView.getSecondaryBlock(this.view)
							.setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getSecondaryBlock(this.view)
							.setVisibility(View.VISIBLE);
					if (!this.data.secondary.title.equals("")) {
						CommodityDetailPageView.u(this.view)
								.setText(this.data.secondary.title);
					}

					if (!this.data.secondary.summary.equals("")) {
						CommodityDetailPageView.v(this.view)
								.setText(this.data.secondary.summary);
					}
					if (!this.data.secondary.detail.equals("")) {
						CommodityDetailPageView.w(this.view)
								.setText(this.data.secondary.detail);
					}

					if (CommodityDetailPageView
							.x(this.view) != null) {
						CommodityDetailPageView.getSecondaryBlock(this.view)
								.setOnClickListener(
										new SecondaryActionListener(
												this));
					}
				}

				// Bind the tertiaryAction
				if ((this.data.tertiary.button == null)
						|| (CommodityDetailPageView
								.y(this.view) == null)) {
					CommodityDetailPageView.getTertiaryButton(this.view)
							.setVisibility(View.GONE);
				} else if (this.data.tertiary.button.visible) {
					CommodityDetailPageView.getTertiaryButton(this.view)
							.setVisibility(View.VISIBLE);
					CommodityDetailPageView.getTertiaryButton(this.view)
							.setClickable(true);
					CommodityDetailPageView.A(this.view)
							.setText(this.data.tertiary.button.label);

					// The tertiary button follows the same rules as the primary one: it is hidden
					// when missing or not visible, takes a background for styles 0 to 2, and gets
					// a listener only when enabled.
					if (!this.data.tertiary.button.disabled) {
						switch (this.data.tertiary.button.style) {
						case 0:
							CommodityDetailPageView.getTertiaryButton(this.view)
									.setBackgroundResource(
											R.drawable.block_action_add_shopping_cart_normal);
							break;

						case 1:
							CommodityDetailPageView.getTertiaryButton(this.view)
									.setBackgroundResource(
											R.drawable.block_action_choose_stores);
							break;

						case 2:
							CommodityDetailPageView.getTertiaryButton(this.view)
									.setBackgroundResource(
											R.drawable.block_action_contact_staff);
							break;
						}

						CommodityDetailPageView.getTertiaryButton(this.view)
								.setOnClickListener(new TertiaryActionListener(
										this));
					} else {
						CommodityDetailPageView.getTertiaryButton(this.view)
								.setBackgroundResource(
										R.drawable.block_action_add_shopping_cart_normal);
					}
				} else {
					CommodityDetailPageView.getTertiaryButton(this.view)
							.setVisibility(View.GONE);
				}

				// The banner is shown only with non-empty text. Its image, icon and click listener
				// are each optional after that.
				if (this.data.banner.text.equals("")) {
					CommodityDetailPageView.getBannerView(this.view)
							.setVisibility(View.GONE);
				} else {
					CommodityDetailPageView.getBannerView(this.view)
							.setVisibility(View.VISIBLE);
					if (!this.data.banner.imageUrl.equals("")) {
						// getWidth() is 0 until getBannerImage(view) has been laid out, so the requested size
						// can be 0.
						int scale = DisplayUtil.dipToPx(this.activity,
								CommodityDetailPageView
										.getBannerImage(this.view).getWidth());
						String url = OrderApi.buildImageUrl(
								this.activity,
								this.data.banner.imageUrl,
								scale,
								scale);
						CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(
								this.activity,
								url,
								CommodityDetailPageView
										.getBannerImage(this.view),
								CommodityDetailPageView
										.getActivity(this.view).defaultDrawable,
								scale, scale, null, 0);
					}
					if (!this.data.banner.text.equals("")) {
						CommodityDetailPageView.D(this.view)
								.setText(this.data.banner.text);
					}
					if (!this.data.banner.icon.equals("")) {
						// The icon is first looked up as a drawable resource name. A result of 0
						// means no such resource, so the string is then given to imageLoader in
						// the URL position, at the icon's current width and height.
						int resID = DisplayUtil.getDrawableId(
								CommodityDetailPageView.getActivity(this.view),
								this.data.banner.icon);
						if (resID != 0) {
							CommodityDetailPageView
									.getBannerIcon(this.view)
									.setImageResource(
											resID);
						} else {
							CommodityDetailPageView
									.getActivity(this.view).imageLoader
									.loadImage(this.activity,
											this.data.banner.icon,
											CommodityDetailPageView
													.getBannerIcon(this.view),
											CommodityDetailPageView
													.getActivity(this.view).defaultDrawable,
											CommodityDetailPageView
													.getBannerIcon(this.view)
													.getWidth(),
											CommodityDetailPageView
													.getBannerIcon(this.view)
													.getHeight(),
											"png",
											1);
						}

					}

					// The listener goes on G(view) but depends on F(view), which
					// ImageClickListener dispatches.
					if (CommodityDetailPageView
							.F(this.view) != null) {
						CommodityDetailPageView.G(this.view)
								.setOnClickListener(
										new ImageClickListener(this));
					}

				}

				// Only the first picture is checked. If it has an image URL, later entries with
				// empty URLs still get rows. The adapter reads its items from K(view) rather than
				// from data.pictures.
				if ((this.data.pictures == null)
						|| (this.data.pictures.size() == 0)
						|| (((PicItem2) this.data.pictures.get(0)).imageUrl.equals(""))) {
					CommodityDetailPageView.getPicturesView(this.view)
							.setVisibility(View.GONE);

				} else {
					CommodityDetailPageView.getPicturesView(this.view)
							.setVisibility(View.VISIBLE);
					ImageAdapter arrayAdapter = new ImageAdapter(
							this.view, CommodityDetailPageView
									.getActivity(this.view));
					CommodityDetailPageView.getPictureList(this.view)
							.setAdapter(arrayAdapter);
				}
				// ShareClickListener reads the product title and images when clicked, so it needs
				// data.product to be non-null, as it is on this path.
				CommodityDetailPageView.getShareButton(this.view)
						.setImageResource(R.drawable.block_action_share);
				CommodityDetailPageView.getShareButton(this.view)
						.setOnClickListener(new ShareClickListener(this));
			}
		}

		// Runs whatever data held, with the current getPage(view).
		CommodityDetailPageView.getActivity(this.view).applyPageData(CommodityDetailPageView.getPage(this.view));
	}
}
