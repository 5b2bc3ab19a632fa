/*
 * Loads the grid's next page when the user scrolls to its end. The trigger guard, the last
 * requested position and the loading flag, all kept on the grid view, stop one scroll from
 * starting several loads. The load task runs on a new thread behind a loading dialog.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3171301.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener {
    private CListGridImgTxtView gridView;

    public GridScrollListener(final CListGridImgTxtView gridView) {
        super();
        this.gridView = gridView;
    }

    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // Example: with 20 items and 8 visible from position 12, the end is reached, so a load
        // starts if the page index is below the page count, nothing is loading, and 12 was not the
        // last requested position. A grid that fits on screen never triggers.
        if (visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListGridImgTxtView.getLastRequested(this.gridView) && CListGridImgTxtView.getPageIndex(this.gridView) < CListGridImgTxtView.getPageCount(this.gridView) && !CListGridImgTxtView.isLoading(this.gridView)) {
            CListGridImgTxtView.setLastRequested(this.gridView, firstVisibleItem);
            // The flag is set before the thread starts, so scroll events arriving meanwhile are
            // rejected.
            CListGridImgTxtView.setLoading(this.gridView, true);
            CListGridImgTxtView.nextPage(this.gridView);
            CListGridImgTxtView.getLoadingDialog(this.gridView).show();
            new Thread(CListGridImgTxtView.getLoadTask(this.gridView)).start();
        }
    }

    public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
    }
}
