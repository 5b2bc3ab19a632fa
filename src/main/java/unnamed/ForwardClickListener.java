/*
 * Moves the content view one step forward in its navigation when the bound view is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.ContentShowView;

public final class ForwardClickListener implements View.OnClickListener {

	private ContentShowView contentView;
	
	public ForwardClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}


	@Override
	public void onClick(View v) {
		
		contentView.forward();

	}

}
