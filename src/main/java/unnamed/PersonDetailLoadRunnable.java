/*
 * Loads the person detail page on a worker thread from the view's request fields. It then shows
 * the page HTML, posts a failure task, or posts an error dialog.
 */
package unnamed;

import cn.zhui.client3171301.view.PersonDetailPageView;

public final class PersonDetailLoadRunnable implements Runnable {
	
	final PersonDetailPageView view;

	
	public PersonDetailLoadRunnable(PersonDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// The loading flag keeps a second load from starting while one is running.
		if (!PersonDetailPageView.isLoading(view)) {
            PersonDetailPageView.setLoading(view, true);
            OrderApi.log("ZhuiDebug", "StartLoadingHtml");
            try {
				PersonDetailPageView.setLoadResult(view, OrderApi.fetchPage(PersonDetailPageView.getActivity(view),
						PersonDetailPageView.getRequest(view).zid,
						PersonDetailPageView.getRequest(view).actionId,
						"", PersonDetailPageView.getRequest(view).actionParam,
						1, 0, "", "",
						200, PersonDetailPageView.getRequest(view), true));
                OrderApi.log("ZhuiDebug", "EndLoadingHtml");
                // On an unsuccessful status the response status is posted to the main handler. The
                // loading flag is not cleared on this path.
                if (!PersonDetailPageView.getResponse(view).status.success) {
                    LoadResult oInfo = PersonDetailPageView.getResponse(view).status;
                    PersonDetailPageView.getMainHandler(view).post(new PersonDetailFailureRunnable(this, oInfo));
                } else {
                	// On success the page is shown, the loading flag cleared and the dialog dismissed.
                	PersonDetailPageView.showHtml(view, 
                			PersonDetailPageView.getActivity(view),
                			PersonDetailPageView.getResponse(view).detail.html);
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
