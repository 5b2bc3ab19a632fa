/*
 * A Runnable that applies the given layout params to the shop home view's search box when it runs,
 * so a layout change can be queued as a task.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// LayoutParams更新线程
public final class LayoutParamsSetter implements Runnable
{
    private WeShopShopHomeView view;
    private RelativeLayout.LayoutParams params;

    public LayoutParamsSetter(WeShopShopHomeView parent, RelativeLayout.LayoutParams params)
    {
        this.view = parent;
        this.params = params;
    }

    public final void run()
    {
        // 更新LayoutParams属性
        WeShopShopHomeView.getSearchEdit(this.view).setLayoutParams(this.params);
    }
}
