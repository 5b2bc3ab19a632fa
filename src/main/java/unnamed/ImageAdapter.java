/*
 * List adapter for the detail page's pictures. It takes its item list from K(view) when built and
 * renders each PicItem2 as an album_item_view row with a 96dp thumbnail and a title. Rows are
 * reused through a tag holder, and each row click goes to an ImageItemClickListener for that item.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ImageAdapter extends BaseAdapter {
	BaseActivity activity;
	private ArrayList items;
	private LayoutInflater inflater;

	public ImageAdapter(CommodityDetailPageView view, BaseActivity activity) {
		this.activity = activity;
		this.inflater = ((LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.items = CommodityDetailPageView.K(view);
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
		// Every position reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		PicItem2 item = (PicItem2) this.items.get(position);

		// A null item returns convertView unchanged, which may itself be null.
		if (item == null)
			return convertView;
		View v;
		AlbumItemViewHolder holder;
		// A recycled view is reused only if it carries a holder tag. Otherwise a fresh row is
		// inflated and tagged.
		if (convertView != null
				&& convertView.getTag() != null) {
			v = convertView;
			holder = (AlbumItemViewHolder) v.getTag();
		} else {
			holder = new AlbumItemViewHolder(this, (byte) 0);
			v = this.inflater.inflate(R.layout.album_item_view, null);
			holder.image = (ImageView) v.findViewById(R.id.image);
			holder.title = (TextView) v.findViewById(R.id.title);
			v.setTag(holder);
		}
		// An empty URL leaves whatever image a recycled row already shows.
		if (!item.imageUrl.equals("")) {
			// The 96dp thumbnail size goes through dipToPx once and is used both in the URL and
			// for the loader.
			int p = DisplayUtil.dipToPx(this.activity, 96.0F);
			String url = OrderApi.buildImageUrl(this.activity,
					item.imageUrl, p, p);
			this.activity.imageLoader.loadImage(
					this.activity, url, holder.image,
					this.activity.defaultDrawable, p, p, null, 0);
		}

		if (!item.title.equals("")) {
			holder.title.setText(item.title);
		} else {
			// An empty title is cleared explicitly so a recycled row does not keep its old title.
			holder.title.setText("");
		}

		v.setOnClickListener(new ImageItemClickListener(
				this, item));
		return v;
	}
}
