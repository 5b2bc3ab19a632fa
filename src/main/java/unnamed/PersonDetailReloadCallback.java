/*
 * Reload action for the person detail page that reloads it in the page's activity.
 */
package unnamed;

import cn.zhui.client3171301.view.PersonDetailPageView;

public final class PersonDetailReloadCallback implements Applicable {
	
	private PersonDetailPageView view;
	
	public PersonDetailReloadCallback(PersonDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void apply() {
		PersonDetailPageView.reloadPage(this.view, PersonDetailPageView.getActivity(this.view));
	}

}
