/*
 * Builds the bottom title strip for a gallery from a list of ActionItems. Each row shows the
 * item's title, in black for the gallery's selected index and gray for the others, with an icon
 * chosen by iconType. Tapping a title switches the gallery to that action and reloads it through
 * GalleryTextClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CListGalleryView;

import java.util.ArrayList;

/**
 * 底部标题适配
 *
 */
public final class GalleryTextAdapter extends BaseAdapter {
	/**
	 * Package-visible so GalleryTextClickListener can reach the gallery.
	 */
	final CListGalleryView galleryView;
	private ArrayList texts;
	private LayoutInflater inflater;

	public GalleryTextAdapter(CListGalleryView view, ArrayList actions) {
		super();
		this.galleryView = view;
		this.texts = actions;
		this.inflater = ((LayoutInflater) CListGalleryView.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
	}

	@Override
	public final int getCount() {
		return this.texts.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.texts.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		final ActionItem item = (ActionItem) texts.get(position);
		// A null item returns the incoming view untouched, which is null when nothing is recycled.
		if (item != null) {
			final BottomItemHolder holder;

			// Any tagged view is cast to BottomItemHolder, so only this adapter's own rows may be
			// recycled here.
			if ((view != null) && (view.getTag() != null)) {
				holder = (BottomItemHolder) view.getTag();
			} else {
				holder = new BottomItemHolder(this);
				view = this.inflater.inflate(R.layout.gallerybottomitem, null);
				holder.title = ((TextView) view.findViewById(R.id.gbtitle));
				holder.icon = ((ImageView) view.findViewById(R.id.gbpicon));

				view.setTag(holder);
			}

			// The color is set on every bind, so a recycled row loses the previous highlight.
			if (CListGalleryView.getSelectedIndex(this.galleryView) == position) {
				holder.title.setTextColor(this.galleryView.getResources().getColor(R.color.black));
			} else {
				holder.title.setTextColor(this.galleryView.getResources().getColor(R.color.gray));
			}

			// An icon is set only for types 10 and 11; for other types the icon is cleared.
			if (item.iconType == 10)
				holder.icon.setImageResource(R.drawable.imgs3);
			else if (item.iconType == 11) {
				holder.icon.setImageResource(R.drawable.imgs0);
			} else {
				// Clearing the icon matters for recycled rows that showed an icon for another
				// item.
				holder.icon.setImageDrawable(null);
			}

			holder.title.setText(item.title);
			// A new listener on each bind ties the click to this position's item.
			holder.title.setOnClickListener(new GalleryTextClickListener(this, item));
		}

		return view;
	}
}
