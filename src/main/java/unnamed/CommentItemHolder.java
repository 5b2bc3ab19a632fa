/*
 * Groups the views of one comment row: avatar, level icon, the text fields, image grid, reply
 * button and approval row. The constructor takes the list view but keeps no reference to it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.component.LayoutImageView;
import cn.zhui.client3171301.view.WeShopCommentListView;

public final class CommentItemHolder {
	ImageView avatarImage,levelImage;
	TextView nameText,timeText,deleteText,approvalCountText,contentText;
	LayoutImageView imageGrid;
	ImageView replyButton;
	LinearLayout approvalRow;

	CommentItemHolder(WeShopCommentListView view) {
	}
}
