/*
 * Posted by SearchItemsLoader when the server reports failure. It dismisses the progress dialog
 * and shows the status message through the shop home view.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// 查询失败线程
final class SearchItemsFailureHandler implements Runnable
{
    private SearchItemsLoader task;
    private SearchResult result;

    SearchItemsFailureHandler(SearchItemsLoader task, SearchResult result)
    {
        this.task = task;
        this.result = result;
    }

    /**
     * If no adapter was ever created, the list gets a null adapter and shows no rows. An existing
     * adapter keeps its earlier rows.
     */
    public final void run()
    {
        // 关闭弹窗
        WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
	 
        // 显示异常
        WeShopShopHomeView.showError(this.task.view, WeShopShopHomeView.getActivity(this.task.view), this.result.status.message);
	
        // 更新数据
        if (WeShopShopHomeView.getAdapter(this.task.view) == null)
            WeShopShopHomeView.getListView(this.task.view).setAdapter(null);
    }
}
