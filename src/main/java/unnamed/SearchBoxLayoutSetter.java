/*
 * Applies stored layout params to the shop home view's search box; the params are kept by
 * reference, so changes made before run are applied too.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// LayoutParams更新线程
public final class SearchBoxLayoutSetter implements Runnable
{
    private WeShopShopHomeView view;
    private RelativeLayout.LayoutParams params;

    public SearchBoxLayoutSetter(WeShopShopHomeView parent, RelativeLayout.LayoutParams params)
    {
        this.view = parent;
        this.params = params;
    }

    /**
     * Same as LayoutParamsSetter: applies the stored params to the search box when this runnable
     * executes.
     */
    public final void run()
    {	
        // setLayoutParams also requests a new layout, so this must run on the UI thread.
        WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(this.params);
    }
}
