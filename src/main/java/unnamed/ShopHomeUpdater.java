/*
 * A Runnable wrapper that calls the view's refreshShopHome when run, so the refresh can be
 * scheduled as a task.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// 门店首页界面刷新线程
public final class ShopHomeUpdater implements Runnable
{
    private WeShopShopHomeView view;
	
    public ShopHomeUpdater(WeShopShopHomeView parent)
    {
        this.view = parent;
    }
	
    public final void run()
    {
        // 刷新门店首页界面
        WeShopShopHomeView.refreshShopHome(this.view);
    }
}
