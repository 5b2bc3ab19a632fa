/*
 * Adapter that turns list item data into rows of the item list layout, reusing row views through a
 * view holder kept in each row's tag. Each row shows an optional image, title and price, hides the
 * other fields, and gets a click listener that dispatches the item's action. The items list is
 * shared with UpdateListAdapterTask, which swaps it in and then calls notifyDataSetChanged.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.MListView;

import java.util.List;

public final class ListItemAdapter extends BaseListAdapter {
	final MListView listView;

	public ListItemAdapter( MListView listView,
			BaseActivity context, AdapterCallback callback,
			List objects) {
		super(context, callback, objects);
		this.listView = listView;

		this.activity = context;
		inflater = LayoutInflater.from(activity);
		items = objects;
	}

	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so UpdateListAdapterTask can replace it with the list view's new items
	 * before refreshing.
	 */
	List items;

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// Ids follow position, so an item's id changes whenever items before it are added or
		// removed.
		return position;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		// Each item needs at least one image entry, because the image check below calls get(0) and
		// throws on an empty list.
		ListItemData item = (ListItemData) items.get(position);
		ListItemViewHolder holder;
		// A new row is inflated and its child views looked up once; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			holder = new ListItemViewHolder( listView );
			convertView = inflater.inflate(R.layout.itemlist, null);

			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.subtitle);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			holder.badge = (ImageView) convertView.findViewById(R.id.badge);
			holder.tag = (TextView) convertView.findViewById(R.id.tag);

			convertView.setTag(holder);
		} else {
			holder = (ListItemViewHolder) convertView.getTag();
		}

		// 显示图片
		if (!item.images.get(0).equals("")) {
			holder.icon.setVisibility(View.VISIBLE);
			// The image is requested at 95 dp square converted to pixels, and the same size goes
			// to both the URL and the loader.
			int iconSize = DisplayUtil.dipToPx(activity, 95f);
			String url = OrderApi.buildImageUrl(activity, item.images
					.get(0), iconSize, iconSize);
			activity.imageLoader.loadImage(activity, url, holder.icon, activity.defaultDrawable,
					iconSize, iconSize, null, 0);
		} else
			holder.icon.setVisibility(View.GONE);
		// 显示标题
		if (!item.title.equals("")) {
			holder.title.setVisibility(View.VISIBLE);
			holder.title.setText(Html.fromHtml(item.title));
		} else
			holder.title.setVisibility(View.GONE);
		// 显示价格
		if (item.price != null) {
			holder.price.setVisibility(View.VISIBLE);
			holder.price.setText(item.price.format());
		} else
			holder.price.setVisibility(View.GONE);

		holder.subtitle.setVisibility(View.GONE);
		holder.count.setVisibility(View.GONE);
		holder.badge.setVisibility(View.GONE);
		holder.tag.setVisibility(View.GONE);
		convertView.setOnClickListener( new ListItemClickListener( this, item) );
		return convertView; // 返回视图
	}
	

	
}
