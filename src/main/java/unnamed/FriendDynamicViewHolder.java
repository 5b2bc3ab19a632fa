/*
 * Holds the child views of a friend-dynamic row that includes a LayoutImageView grid for images.
 * The constructor ignores its view argument and leaves every field for the caller to assign.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.component.LayoutImageView;
import cn.zhui.client3171301.component.RoundImageView;
import cn.zhui.client3171301.view.WeShopFriendDynamicView;

public final class FriendDynamicViewHolder
{
  RoundImageView avatarView;
  TextView nameView;
  TextView timeView;
  TextView titleView;
  TextView contentView;
  LinearLayout commentsContainer;
  LinearLayout imagesContainer;
  ImageView likeIcon;
  LayoutImageView imagesView;

  FriendDynamicViewHolder(WeShopFriendDynamicView wsfriendview)
  {
  }
}
