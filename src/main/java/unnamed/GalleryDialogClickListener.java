/*
 * Handles a tap in a dialog whose entries are a load result's actions, optionally followed by a
 * retry entry.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3171301.view.CListGalleryView;

/**
 * 弹窗点击事件
 *
 */
public final class GalleryDialogClickListener implements DialogInterface.OnClickListener {
	private CListGalleryView galleryView;
	private LoadResult result;
	private Context context;
	private CharSequence[] items;

	public GalleryDialogClickListener(CListGalleryView view, LoadResult result, Context context, CharSequence[] items) {
		this.galleryView = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes below the action count dispatch that action; for example, with 3 actions,
		// indexes 0 to 2 dispatch.
		if (which < this.result.actions.size()) {
			ActionDispatcher.dispatch(this.context, this.result.actions.get(which),null);
		} else if ((which == this.result.actions.size()) && !this.result.noRetry) {
			new Thread(CListGalleryView.getLoadTask(this.galleryView)).start();
		} else {
			CharSequence[] items = this.items;
		}
	}
}
