/*
 * Steps back through the content view's history, or finishes the activity when one entry or fewer
 * remains, so the first page closes the screen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.ContentShowView;

public final class BackClickListener implements View.OnClickListener {

	private ContentShowView contentView;
	
	public BackClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public void onClick(View v) {
		if (contentView.historyback.size() > 1)
			contentView.back();
		else
			contentView.context.finish();
	}

}
