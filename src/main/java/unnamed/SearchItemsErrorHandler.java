/*
 * Posted by SearchItemsLoader when the request throws. It only dismisses the progress dialog and
 * shows no message.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// 查询异常线程
final class SearchItemsErrorHandler implements Runnable
{
    private SearchItemsLoader task;
    SearchItemsErrorHandler(SearchItemsLoader task)
    {
        this.task = task;
    }
    public final void run()
    {
        // 关闭弹窗
        WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
    }
}
