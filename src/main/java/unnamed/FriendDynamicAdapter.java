/*
 * Builds list rows for FriendDynamicItem entries from a list it keeps by reference, so changes the
 * view makes to that list show after notifyDataSetChanged. getView inflates a new row on every
 * call and never reuses convertView. It then fills the shared fields and one of two layouts chosen
 * by the item's type.
 */
package unnamed;

import java.util.ArrayList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.component.LayoutImageView;
import cn.zhui.client3171301.component.RoundImageView;
import cn.zhui.client3171301.view.WeShopFriendDynamicView;

/**
 * 好友动态列表：转发（类型 4）显示内层内容的摘要，其余显示图片
 */
public final class FriendDynamicAdapter extends BaseAdapter {
	public ArrayList items;
	private WeShopFriendDynamicView view;
	private BaseActivity activity;

	public FriendDynamicAdapter(WeShopFriendDynamicView view, BaseActivity activity, ArrayList items) {
		this.view = view;
		this.activity = activity;
		this.items = items;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		FriendDynamicItem item = (FriendDynamicItem) this.items.get(position);
		View row = LayoutInflater.from(this.activity).inflate(R.layout.friend_dynamic_item, null);
		// The avatar is 40 dp square; it is converted to pixels once and used both for the image
		// URL and for the load size, so at density 2 both are 80 px.
		int size = DisplayUtil.dipToPx(this.activity, 40.0F);
		RoundImageView avatar = (RoundImageView) row.findViewById(R.id.fd_avatar);
		this.activity.imageLoader.loadImage(this.activity, OrderApi.buildImageUrl(this.activity, item.avatarUrl, size, size),
				avatar, this.activity.defaultDrawable, size, size, null, 0);
		((TextView) row.findViewById(R.id.fd_name)).setText(item.name);
		((TextView) row.findViewById(R.id.fd_time)).setText(item.time);
		((TextView) row.findViewById(R.id.fd_title)).setText(item.title);
		((TextView) row.findViewById(R.id.fd_content)).setText(item.content);
		LayoutImageView images = (LayoutImageView) row.findViewById(R.id.fd_images);
		TextView summary = (TextView) row.findViewById(R.id.fd_summary);
		// Each branch hides the view it does not use. Since every row is inflated fresh, the
		// summary and the image layout both start out visible.
		if (item.type == 4) {
			FriendDynamicTextViewHolder holder = new FriendDynamicTextViewHolder(this.view);
			holder.summaryView = summary;
			// The text comes from the inner item's content, which FriendDynamicItem sets to null
			// when there is no inner object.
			holder.summaryView.setText(item.innerItem.content);
			images.setVisibility(View.GONE);
			row.setTag(holder);
		} else {
			FriendDynamicViewHolder holder = new FriendDynamicViewHolder(this.view);
			holder.imagesView = images;
			// The full image list of the item goes to the layout view, which decides how to place
			// the images.
			holder.imagesView.setImageResource(this.activity, item.images);
			summary.setVisibility(View.GONE);
			row.setTag(holder);
		}
		return row;
	}
}
