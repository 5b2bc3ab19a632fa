/*
 * Lets a holder of a LoadCallback push the grid view's data into its adapter; the data is read
 * when load runs, not when the callback is built.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGridImgTxtView;

/**
 * Reloads the grid adapter with the view's current data.
 */
public final class GridReloadCallback implements LoadCallback {
    private CListGridImgTxtView gridView;
    
    public GridReloadCallback(final CListGridImgTxtView gridView) {
        super();
        this.gridView = gridView;
    }
    
    @Override
    public final void load() {
        CListGridImgTxtView.getAdapter(this.gridView).loadData(CListGridImgTxtView.getData(this.gridView));
    }
}
