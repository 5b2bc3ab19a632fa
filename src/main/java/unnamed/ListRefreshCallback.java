/*
 * Adapts the full list view's data reload to the Applicable interface, so a caller holding an
 * Applicable can trigger it.
 */
package unnamed;

import cn.zhui.client3171301.view.CListFullView;

public final class ListRefreshCallback implements Applicable {
    private CListFullView view;
    
    public ListRefreshCallback(final CListFullView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void apply() {
        CListFullView.reloadData(this.view);
    }
}
