/*
 * Click handler that opens the share screen for a content item, passing along the action item and
 * the group's title.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.ShareActivity;
import cn.zhui.client3171301.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {
	private ActionItem item;
	private ContentShowView contentView;
	private ActionGroup2 info;

	public ContentShareClickListener(ContentShowView contentView,
			ActionItem actionItem, ActionGroup2 group) {
		this.contentView = contentView;
		this.item = actionItem;
		this.info = group;
	}

	/**
	 * Starts ShareActivity with the action item under "ActionItem" and the group title under
	 * "Title". ActionItem must be a type Intent extras accept.
	 */
	@Override
	public void onClick(View v) {
		Intent shareintent = new Intent(
				contentView.context, ShareActivity.class);
		shareintent.putExtra(
				"ActionItem",
				item);
		// The title is read from the group at click time, so a title changed after construction is
		// the one that gets shared.
		shareintent.putExtra("Title",
				info.title);
		contentView.context.startActivity(shareintent);
	}
}
