/*
 * Requests the next page of a full list view when its last row comes into view, showing the footer
 * and running the load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListFullView;

public final class ListScrollListener implements ScrollCallback {
    private CListFullView view;

    public ListScrollListener(final CListFullView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onScroll(final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Unlike the grid listener, this records the position before the page and loading checks.
        // A rejected attempt at that end position is not retried until the end position changes.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListFullView.getLastRequested(this.view)) {
            CListFullView.setLastRequested(this.view, firstVisibleItem);
            if (CListFullView.getPageIndex(this.view) < CListFullView.getPageCount(this.view) && !CListFullView.isLoading(this.view)) {
                CListFullView.setLoading(this.view, true);
                CListFullView.nextPage(this.view);
                CListFullView.getFooter(this.view).setVisibility(View.VISIBLE);
                new Thread(CListFullView.getLoadTask(this.view)).start();
            }
        }
    }
}
