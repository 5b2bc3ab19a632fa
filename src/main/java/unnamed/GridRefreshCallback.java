/*
 * Adapts the grid view's refresh routine to the Applicable interface, so code holding only an
 * Applicable can refresh this grid.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGridImgTxtView;

public final class GridRefreshCallback implements Applicable {
    private CListGridImgTxtView gridView;
    
    public GridRefreshCallback(final CListGridImgTxtView gridView) {
        super();
        this.gridView = gridView;
    }
    
    @Override
    public final void apply() {
        CListGridImgTxtView.refreshGrid(this.gridView);
    }
}
