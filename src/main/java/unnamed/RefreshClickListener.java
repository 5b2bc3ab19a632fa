/*
 * Asks the content view to refresh its content when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.ContentShowView;

public final class RefreshClickListener implements View.OnClickListener {

	private ContentShowView contentView;
	
	public RefreshClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}


	@Override
	public void onClick(View v) {
		
		contentView.refresh();

	}

}
