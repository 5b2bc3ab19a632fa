/*
 * Posted by WeiboDetailLoader when the server reports failure. It passes the failed load status,
 * with the page's activity, to the detail page's showResult.
 */
package unnamed;

import cn.zhui.client3171301.view.WeiboDetailPageView;

// 微博数据更新线程
final class WeiboDetailUpdater implements Runnable
{
    private WeiboDetailLoader loader;
    private LoadResult info;

    WeiboDetailUpdater(WeiboDetailLoader loader, LoadResult info)
    {
        this.loader = loader;
        this.info = info;
    }

    // 显示加载结果
    public final void run()
    {
        this.loader.view.showResult(WeiboDetailPageView.getActivity(this.loader.view), this.info);
    }
}
