/*
 * Background loader for the weibo detail page. It fetches the page that the current tab's counter
 * points to. It then posts WeiboDetailListUpdater on success, or WeiboDetailUpdater with the
 * failed status otherwise.
 */
package unnamed;

import cn.zhui.client3171301.view.WeiboDetailPageView;

// 微博加载
public final class WeiboDetailLoader implements Runnable
{
    // 父视图
    final WeiboDetailPageView view;

    // 构造函数
    public WeiboDetailLoader(WeiboDetailPageView parent)
    {
	this.view = parent;
    }

    // 加载线程
    public final void run()
    {
        try
        {
            // 加载资源
            switch (WeiboDetailPageView.getTabType(this.view))
            {
            case 1:
                // Each tab keeps its own page counter, so each tab resumes its own paging after a
                // switch.
                WeiboDetailPageView.setDetail(this.view, OrderApi.getWeiboDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getFirstTabPage(this.view), false));
                break;
            case 2:
                WeiboDetailPageView.setDetail(this.view, OrderApi.getWeiboDetail(WeiboDetailPageView.getActivity(this.view), WeiboDetailPageView.getWeiboId(this.view), WeiboDetailPageView.getSecondTabPage(this.view), false));
                break;
            }
        
            // 判断是否异常
            if (!WeiboDetailPageView.getDetail(this.view).status.success)
            {
                // On failure the progress dialog is dismissed here. On success the posted list
                // updater dismisses it instead.
                LoadResult info = WeiboDetailPageView.getDetail(this.view).status;
                WeiboDetailPageView.getHandler(this.view).post(new WeiboDetailUpdater(this, info));
                WeiboDetailPageView.getProgressDialog(this.view).dismiss();
            }
            else
                WeiboDetailPageView.getHandler(this.view).post(new WeiboDetailListUpdater(this));
        }
        catch (Exception ex)
        {
            // An exception posts nothing to the handler, so the only visible effect is the dialog
            // closing.
            ex.printStackTrace();

            // 关闭弹窗
            WeiboDetailPageView.getProgressDialog(this.view).dismiss();
        }
    }
}
