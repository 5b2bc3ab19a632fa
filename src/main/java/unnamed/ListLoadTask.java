/*
 * Fetches one page of list data on a background thread for a full list view and stores the result
 * on the view. A failed status is posted to the handler to show its message, while success calls
 * the view's data-loaded step. Any exception clears the loading flag and posts an error to the
 * handler.
 */
package unnamed;

import cn.zhui.client3171301.view.CListFullView;

public final class ListLoadTask implements Runnable {
    final CListFullView view;
    
    public ListLoadTask(final CListFullView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void run() {
        // Loading is set first so the scroll listener does not start a second fetch meanwhile.
        CListFullView.setLoading(this.view, true);
        try {
            CListFullView.setLoadResult(this.view, OrderApi.loadList(CListFullView.getContext(this.view), CListFullView.getActionItem(this.view), "", CListFullView.getPageIndex(this.view), 0, CListFullView.getPageParams(this.view)));
            CListFullView.setLoadPending(this.view, false);
            if (!CListFullView.getActionGroup(this.view).status.success) {
                CListFullView.getHandler(this.view).post(new ListLoadResultPoster(this, CListFullView.getActionGroup(this.view).status, CListFullView.getActionGroup(this.view).status.message));
            } else {
                CListFullView.onDataLoaded(this.view);
            }
        }
        catch (Exception ex) {
            CListFullView.setLoading(this.view, false);
            CListFullView.getHandler(this.view).post(new ErrorPoster(this, ex));
        }
    }
}
