/*
 * Caches the child views of one comment row so a recycled row skips the lookups. The constructor
 * stores nothing, so the adapter assigns every field.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.component.LayoutImageView;

final class CommentViewHolder {
	ImageView avatarView;
	  TextView nameView;
	  ImageView genderView;
	  TextView timeView;
	  TextView contentView;
	  ImageView replyView;
	  TextView deleteView;
	  LayoutImageView imagesView;

  CommentViewHolder(DetailCommentAdapter adapter)
  {
  }
}
