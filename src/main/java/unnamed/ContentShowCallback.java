/*
 * When the load callback fires, hands the content view's most recently fetched page data to its
 * activity to apply.
 */
package unnamed;

import cn.zhui.client3171301.view.ContentShowView;

public final class ContentShowCallback implements LoadCallback {

	private ContentShowView contentView;
	
	public ContentShowCallback(ContentShowView contentShowView) {
		this.contentView = contentShowView;
	}

	@Override
	public void load() {
		contentView.context.applyPageData(contentView.contentshowInfo);

	}

}
