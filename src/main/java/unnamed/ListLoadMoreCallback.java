/*
 * Adapts the full list view's adapter refresh to the LoadCallback interface, running it each time
 * load is called.
 */
package unnamed;

import cn.zhui.client3171301.view.CListFullView;

public final class ListLoadMoreCallback implements LoadCallback {
    private CListFullView view;
    
    public ListLoadMoreCallback(final CListFullView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void load() {
        CListFullView.refreshAdapter(this.view);
    }
}
