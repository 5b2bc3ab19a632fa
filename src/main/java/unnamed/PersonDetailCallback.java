/*
 * Load callback for the person detail page: it applies the stored response to the activity.
 */
package unnamed;

import cn.zhui.client3171301.view.PersonDetailPageView;

public final class PersonDetailCallback implements LoadCallback {
	
	private PersonDetailPageView view;
	
	public PersonDetailCallback(PersonDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void load() {
		PersonDetailPageView.getActivity(view).applyPageData(PersonDetailPageView.getResponse(view));
	}

}
