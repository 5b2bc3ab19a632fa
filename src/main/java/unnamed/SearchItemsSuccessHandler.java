/*
 * Posted by SearchItemsLoader after a successful page load, once the view's rows are rebuilt. It
 * dismisses the progress dialog and puts the rows on screen.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// 查询成功数据更新线程
final class SearchItemsSuccessHandler implements Runnable
{
    private SearchItemsLoader task;

    SearchItemsSuccessHandler(SearchItemsLoader task)
    {
        this.task = task;
    }

    /**
     * The first success creates the adapter from the rows and attaches it. Later successes swap
     * the rows into that same adapter and notify it, and only that path clears the new-search
     * flag.
     */
    public final void run()
    {
        // 关闭弹窗
        WeShopShopHomeView.getProgressDialog(this.task.view).dismiss();
	 
        // 更新数据
        if (WeShopShopHomeView.getAdapter(this.task.view) == null)
        {
            // 初始化适配器
            WeShopShopHomeView.setAdapter(this.task.view, new SearchResultAdapter(this.task.view, WeShopShopHomeView.getActivity(this.task.view), WeShopShopHomeView.getRows(this.task.view)));
			
            // 设置适配器	
            WeShopShopHomeView.getListView(this.task.view).setAdapter(WeShopShopHomeView.getAdapter(this.task.view));
        }
        else 
        {
            // 更新适配器
            WeShopShopHomeView.getAdapter(this.task.view).setRows(WeShopShopHomeView.getRows(this.task.view));
			
            // 更新显示数据	
            WeShopShopHomeView.getAdapter(this.task.view).notifyDataSetChanged();
		
            // 清除新搜索标记
            if (WeShopShopHomeView.isNewSearch(this.task.view))
                WeShopShopHomeView.setNewSearch(this.task.view, false);
        }
    }
}
