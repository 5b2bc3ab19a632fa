/*
 * When applied, reloads the page in the content view's web view through the shared Applicable
 * callback interface.
 */
package unnamed;

import cn.zhui.client3171301.view.ContentShowView;

public final class ContentReloadCallback implements Applicable {

	private ContentShowView contentView;
	
	public ContentReloadCallback(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public void apply() {
		contentView.webView.reload();

	}

}
