/*
 * Holds the child views of a friend-dynamic row that carries a summary text view and no image
 * grid. The constructor keeps nothing, so whoever builds the row assigns the fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.component.RoundImageView;
import cn.zhui.client3171301.view.WeShopFriendDynamicView;

public final class FriendDynamicTextViewHolder
{
  RoundImageView avatarView;
  TextView nameView;
  TextView timeView;
  TextView titleView;
  TextView contentView;
  LinearLayout commentsContainer;
  LinearLayout imagesContainer;
  ImageView likeIcon;
  TextView summaryView;

  FriendDynamicTextViewHolder(WeShopFriendDynamicView view)
  {
  }
}
