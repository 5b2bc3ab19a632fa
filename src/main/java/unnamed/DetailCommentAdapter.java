/*
 * Binds a list of comments to rows of the detail page. Each row is inflated once and its child
 * views are cached in a holder kept as the view tag. Every bind sets each view's visibility and
 * content and attaches fresh listeners for delete, reply and profile. Deletion removes entries
 * from the shared items list and then refreshes the adapter.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.component.LayoutImageView;
import cn.zhui.client3171301.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentAdapter extends BaseAdapter {
	  private LayoutInflater inflater;
	  final WeShopDetailPageView page;
	  /**
	   * The pixel size of 40dp for the activity's density, used as both the avatar width and
	   * height in the image URL and in the load call.
	   */
	  private final int itemWidth;
	  /**
	   * Removal listeners remove entries from this list directly, so getCount and getView always
	   * read its current contents.
	   */
	  ArrayList<CommentInfo> items;

	  public DetailCommentAdapter(WeShopDetailPageView view, ArrayList<CommentInfo> items)
	  {
	    this.page = view;
	    this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
	    this.items = items;
	    this.itemWidth = DisplayUtil.dipToPx(WeShopDetailPageView.getActivity(view), 40.0F);
	  }

	  @Override
	  public final int getCount()
	  {
	    return this.items.size();
	  }

	  @Override
	  public final Object getItem(int position)
	  {
	    return this.items.get(position);
	  }

	  @Override
	  public final long getItemId(int position)
	  {
	    // The id is the position, so ids shift when an earlier comment is removed.
	    return position;
	  }

	  @Override
	  public final View getView(int position, View convertView, ViewGroup parent)
	  {
		final CommentInfo itemInfo = (CommentInfo) this.items.get(position);
		// For a null entry, the row passed in is returned without being bound.
		if (itemInfo != null) {
			CommentViewHolder holder;
			// Only a new row pays for inflation and the view lookups, and a recycled row takes its
			// holder from the tag.
			if (convertView == null) {
				convertView = this.inflater.inflate(2130903183, null);
				holder = new CommentViewHolder(this);
				holder.avatarView = (ImageView) convertView.findViewById(2131361890);
				holder.nameView = (TextView) convertView.findViewById(2131361826);
				holder.genderView = (ImageView) convertView.findViewById(2131361976);
				holder.timeView = (TextView) convertView.findViewById(2131361891);
				holder.contentView = (TextView) convertView.findViewById(2131361825);
				holder.replyView = (ImageView) convertView.findViewById(2131361999);
				holder.deleteView = (TextView) convertView.findViewById(2131362394);
				holder.imagesView = (LayoutImageView) convertView.findViewById(2131361830);
				convertView.setTag(holder);
			} else {
				holder = (CommentViewHolder) convertView.getTag();
			}

			// Rows are recycled, so each branch sets visibility explicitly and no row keeps images
			// from a comment shown there before.
			if (itemInfo.images == null || itemInfo.images.size() <= 0) {
				holder.imagesView.setVisibility(View.GONE);
			} else {
				holder.imagesView.setVisibility(View.VISIBLE);
				holder.imagesView.setImageResource(
						WeShopDetailPageView.getActivity(this.page), itemInfo.images);
			}

			// An empty avatar URL hides the avatar instead of loading it.
			if (!itemInfo.avatarUrl.equals("")) {
				holder.avatarView.setVisibility(View.VISIBLE);
				WeShopDetailPageView.getActivity(this.page).imageLoader.loadImage(
						WeShopDetailPageView.getActivity(this.page),
						OrderApi.buildImageUrl(WeShopDetailPageView.getActivity(this.page),
								itemInfo.avatarUrl, this.itemWidth, this.itemWidth),
						holder.avatarView,
						WeShopDetailPageView.getActivity(this.page).defaultDrawable,
						this.itemWidth, this.itemWidth, null, 0);
			} else {
				holder.avatarView.setVisibility(View.GONE);
			}

			if (!itemInfo.userName.equals("")) {
				holder.nameView.setVisibility(View.VISIBLE);
				holder.nameView.setText(itemInfo.userName);
			} else {
				holder.nameView.setVisibility(View.GONE);
			}

			// Gender 0 hides the icon, 1 shows one drawable, and any other value shows the other.
			if (itemInfo.gender != 0) {
				holder.genderView.setVisibility(View.VISIBLE);
				if (itemInfo.gender == 1) {
					holder.genderView.setImageResource(2130837738);
				} else {
					holder.genderView.setImageResource(2130837680);
				}
			} else {
				holder.genderView.setVisibility(View.GONE);
			}

			if (!itemInfo.time.equals("")) {
				holder.timeView.setVisibility(View.VISIBLE);
				holder.timeView.setText(itemInfo.time);
			} else {
				holder.timeView.setVisibility(View.GONE);
			}

			if (!itemInfo.content.equals("")) {
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setText(itemInfo.content);
			} else {
				holder.contentView.setVisibility(View.GONE);
			}

			// The delete view shows only for comments marked deletable.
			if (itemInfo.deletable) {
				holder.deleteView.setVisibility(View.VISIBLE);
			} else {
				holder.deleteView.setVisibility(View.GONE);
			}

			// Listeners are rebuilt on every bind so a recycled row acts on its current comment
			// and position. The position lets the removal fade find the row.
			holder.deleteView.setOnClickListener(new DeleteCommentClickListener(this, itemInfo, position));
			holder.replyView.setOnClickListener(new CommentReplyClickListener(this, itemInfo, position));
			holder.avatarView.setOnClickListener(new CommentUserProfileClickListener(this, itemInfo));
		}
		return convertView;
	  }
}
