package unnamed;

import cn.zhui.client3171301.view.PersonDetailPageView;

/**
 * Loads the person detail HTML in the background. It is skipped while a load is already in
 * progress.
 */
public final class PersonDetailLoadRunnable implements Runnable {
	
	final PersonDetailPageView view;

	
	public PersonDetailLoadRunnable(PersonDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		if (!PersonDetailPageView.isLoading(view)) {
            PersonDetailPageView.setLoading(view, true);
            OrderApi.logDebug("ZhuiDebug", "StartLoadingHtml");
            try {
				// The request object is passed along with its own path, page id and extra.
				PersonDetailPageView.setLoadResult(view, OrderApi.loadHtml(PersonDetailPageView.getActivity(view),
						PersonDetailPageView.getRequest(view).path,
						PersonDetailPageView.getRequest(view).pageId,
						"", PersonDetailPageView.getRequest(view).extra,
						1, 0, "", "",
						200, PersonDetailPageView.getRequest(view), true));
                OrderApi.logDebug("ZhuiDebug", "EndLoadingHtml");
                // The result is read back through getResponse, so setLoadResult must store it
                // there.
                if (!PersonDetailPageView.getResponse(view).result.hasError) {
                    LoadResult oInfo = PersonDetailPageView.getResponse(view).result;
                    PersonDetailPageView.getMainHandler(view).post(new PersonDetailDoneRunnable(this, oInfo));
                } else {
                	// On an error result the loading flag is cleared and the dialog dismissed, so
                	// a retry can start.
                	PersonDetailPageView.showError(view, 
                			PersonDetailPageView.getActivity(view),
                			PersonDetailPageView.getResponse(view).request.url);
                	PersonDetailPageView.setLoading(view, false);
                	PersonDetailPageView.getLoadingDialog(view).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
                PersonDetailPageView.setLoading(view, false);
                PersonDetailPageView.getLoadingDialog(view).dismiss();
                PersonDetailPageView.getMainHandler(view).post(new PersonDetailErrorRunnable(this, e));
            }
        }
	}

}
