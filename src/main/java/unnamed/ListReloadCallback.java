package unnamed;

import cn.zhui.client3171301.view.CListFullView;

/**
 * Reloads the list view's data on refresh.
 */
public final class ListReloadCallback implements Applicable {
    private CListFullView view;
    
    public ListReloadCallback(final CListFullView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void apply() {
        CListFullView.reloadData(this.view);
    }
}
