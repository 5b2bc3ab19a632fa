/*
 * Builds the views for a gallery's list items, choosing a goods layout or a picture layout for
 * each item. An item whose special type is 1 gets a goodlistitem view with image, title, price and
 * struck-through old price. Every other item gets a webviewcontainer view with image, title and
 * content. Each layout keeps its own holder class in the view tag, and instanceof checks stop a
 * recycled view of the other layout from being reused. The list comes from the view at
 * construction, and GalleryUpdateTask reassigns it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryPageAdapter extends BaseAdapter {
	private CListGalleryView galleryView;
	/**
	 * Package-visible so GalleryUpdateTask can point it at the current list.
	 */
	ArrayList pages;
	private BaseActivity activity;
	private LayoutInflater inflater;

	GalleryPageAdapter(CListGalleryView view, BaseActivity activity) {
		super();
		this.galleryView = view;
		this.pages = CListGalleryView.getPageItems(view);
		this.activity = activity;
		inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final int getCount() {
		return this.pages.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.pages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		final ListItem li = (ListItem) this.pages.get(position);
		// Set only once the goods layout has been filled; otherwise the picture layout below is
		// used, which also covers special types other than 0 and 1.
		boolean flag = false;
		
		if ((li.special != null) && (li.special.type != 0)) {
			switch (li.special.type) {
			case 1:
				final GoodsViewHolder goodsHolder;
				
				// Reuse needs a GoodsViewHolder tag. A recycled picture view fails this check, and
				// a new goods view is inflated.
				if ((view != null) && (view.getTag() != null) && ((view.getTag()) instanceof GoodsViewHolder)) {
					goodsHolder = (GoodsViewHolder) view.getTag();
				} else {
					goodsHolder = new GoodsViewHolder(this, (byte) 0);
					view = this.inflater.inflate(R.layout.goodlistitem, null);
					goodsHolder.image = ((ImageView) view.findViewById(2131362059));
					goodsHolder.title = ((TextView) view.findViewById(R.id.goodtitle));
					goodsHolder.price = ((TextView) view.findViewById(R.id.goodprice));
					goodsHolder.oldPrice = ((TextView) view.findViewById(R.id.goodoldprice));
					// Title width is three fifths of the screen width; for example, 480 pixels
					// gives 288.
					goodsHolder.title.getLayoutParams().width = ((this.activity.screenWidth * 3) / 5);
					view.setTag(goodsHolder);
				}

				// An empty imageUrl hides the image. The strings are compared with equals, so they
				// must not be null.
				if (!li.special.goods.imageUrl.equals("")) {
					goodsHolder.image.setVisibility(View.VISIBLE);
					// The image is square, with both sides set to the gallery item width. The URL
					// is built with height 0 for that width.
					goodsHolder.image.getLayoutParams().width = CListGalleryView.getItemWidth(this.galleryView);
					goodsHolder.image.getLayoutParams().height = CListGalleryView.getItemWidth(this.galleryView);

					this.activity.imageLoader.loadImage(this.activity, OrderApi.buildImageUrl(this.activity,
							li.special.goods.imageUrl, CListGalleryView.getItemWidth(this.galleryView), 0), goodsHolder.image,
							this.activity.defaultDrawable, CListGalleryView.getItemWidth(this.galleryView), 0, null, 0);
				} else {
					goodsHolder.image.setVisibility(View.GONE);
				}

				if (!li.special.goods.title.equals("")) {
					goodsHolder.title.setVisibility(View.VISIBLE);
					goodsHolder.title.setText(Html.fromHtml(li.special.goods.title));
				} else {
					goodsHolder.title.setVisibility(View.GONE);
				}

				if (!li.special.goods.price.equals("")) {
					goodsHolder.price.setVisibility(View.VISIBLE);
					// 价格显示格式："0" 前缀货币符号，"2" 后缀円
					String pprice = this.activity.getString(2131165733);
					if (pprice.equals("0")) {
						goodsHolder.price.setText(this.activity.getString(R.string.yuan) + li.special.goods.price);
					} else {
						if (pprice.equals("2")) {
							pprice = DisplayUtil.formatPrice(li.special.goods.price);
							goodsHolder.price.setText(pprice + "円");
						} else {
							pprice = DisplayUtil.formatPrice(li.special.goods.price);
							goodsHolder.price.setText(this.activity.getString(R.string.yuan) + pprice);
						}
					}
				} else {
					goodsHolder.price.setVisibility(View.GONE);
				}

				// The old price is hidden when it is "0" or empty. Otherwise it is shown with the
				// yuan string, and setFlags replaces the paint flags with strike-through.
				if ((li.special.goods.oldPrice.equals("0")) || (li.special.goods.oldPrice.equals(""))) {
					goodsHolder.oldPrice.setVisibility(View.GONE);
				} else {
					goodsHolder.oldPrice.setVisibility(View.VISIBLE);
					goodsHolder.oldPrice.setText(this.activity.getString(R.string.yuan) + li.special.goods.oldPrice);
					goodsHolder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
				}

				// Marks the goods layout as done, so the picture layout below is skipped.
				flag = true;
			}

		}

		if (!flag) {
			OrderApi.log("大图轮播列表 view new");
			final PictureViewHolder pictureHolder;

			// The same recycle rule applies to the picture layout: a view is reused only if its
			// tag is a PictureViewHolder.
			if ((view != null) && (view.getTag() != null) && ((view.getTag()) instanceof PictureViewHolder)) {
				pictureHolder = (PictureViewHolder) view.getTag();
			} else {
				pictureHolder = new PictureViewHolder(this, (byte) 0);
				view = this.inflater.inflate(R.layout.webviewcontainer, null);
				pictureHolder.image = ((ImageView) view.findViewById(2131362059));
				// The minimum size is the item width in both directions.
				pictureHolder.image.setMinimumHeight(CListGalleryView.getItemWidth(this.galleryView));
				pictureHolder.image.setMinimumWidth(CListGalleryView.getItemWidth(this.galleryView));
				pictureHolder.title = ((TextView) view.findViewById(R.id.wvtitle));
				pictureHolder.content = ((TextView) view.findViewById(R.id.wvcontent));
				view.setTag(pictureHolder);
			}

			// Passes both item width and height, unlike the goods image, which passes height 0.
			this.activity.imageLoader.loadImage(this.activity, OrderApi.buildImageUrl(this.activity, li.imageUrl,
							CListGalleryView.getItemWidth(this.galleryView), CListGalleryView.getItemHeight(this.galleryView)), pictureHolder.image,
					this.activity.defaultDrawable, CListGalleryView.getItemWidth(this.galleryView), CListGalleryView
							.getItemHeight(this.galleryView), null, 0);

			// An empty title or content hides its TextView; otherwise the text is parsed as HTML.
			if (li.title.equals(""))
				pictureHolder.title.setVisibility(View.GONE);
			else {
				pictureHolder.title.setVisibility(View.VISIBLE);
				pictureHolder.title.setText(Html.fromHtml(li.title));
			}

			if (li.content.equals(""))
				pictureHolder.content.setVisibility(View.GONE);
			else {
				pictureHolder.content.setVisibility(View.VISIBLE);
				pictureHolder.content.setText(Html.fromHtml(li.content));
			}
		}
		return view;
	}
}
