/*
 * Posted by WeiboDetailLoader after a successful load, it appends the newly loaded weibo items to
 * the adapter for the current tab. Tab 1 uses the first adapter and page counter and tab 2 uses
 * the second, while any other tab only dismisses the progress dialog. Before appending, the
 * adapter's last row is removed. A loading footer is added back, and the next page index stored,
 * only when the response says more items exist.
 */
package unnamed;

import cn.zhui.client3171301.view.WeiboDetailPageView;

import java.util.Iterator;

// 微博列表数据更新线程
final class WeiboDetailListUpdater implements Runnable
{
    private WeiboDetailLoader loader;

    WeiboDetailListUpdater(WeiboDetailLoader loader)
    {
        this.loader = loader;
    }

    // 微博列表更新线程
    public final void run()
    {
        // 更新数据
        switch (WeiboDetailPageView.getTabType(this.loader.view))
        {
        // If the loaded list is empty, the adapter is left exactly as it was, keeping its last
        // row.
        case 1:
            if (WeiboDetailPageView.getDetail(this.loader.view).content.list.items.size() > 0)
            {
                // The removed last row is the one this code adds back as a LoadingFooterItem when
                // more pages exist. So each load replaces the old footer, and the final page
                // leaves no footer.
                try
                {
                    // 删除最后一项
                    WeiboDetailPageView.getFirstAdapter(this.loader.view).items.remove(WeiboDetailPageView.getFirstAdapter(this.loader.view).getCount() - 1);

                    // 更新微博数据
                    Iterator it = WeiboDetailPageView.getDetail(this.loader.view).content.list.items.iterator();
                    while (it.hasNext())
                    {
                        WeiboItem entity = (WeiboItem)it.next();
                        WeiboDetailPageView.getFirstAdapter(this.loader.view).items.add(entity);
                    }

                    // 加载数据尾
                    if (WeiboDetailPageView.getDetail(this.loader.view).content.list.next != null)
                    {
                        WeiboDetailPageView.getFirstAdapter(this.loader.view).items.add(new LoadingFooterItem(WeiboDetailPageView.getActivity(this.loader.view).getString(2131165326)));
                        // For example, if the response reports page 2, the tab's counter becomes
                        // 3, and WeiboDetailLoader requests that page on its next run.
                        WeiboDetailPageView.setFirstTabPage(this.loader.view, WeiboDetailPageView.getDetail(this.loader.view).paging.pageIndex + 1);
                    }

                    // 提交更新
                    WeiboDetailPageView.getFirstAdapter(this.loader.view).notifyDataSetChanged();

                    //设置子视图高度
                    this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
                }
                catch (Exception ex)
                {
                    // An exception skips the rest of this case, including the notify, so the
                    // adapter may be left partly updated. The progress dialog below is still
                    // dismissed.
                    ex.printStackTrace();
                }
            }
            break;
        // Tab 2 goes through the same steps as tab 1, using the second adapter and the second page
        // counter.
        case 2:
            if (WeiboDetailPageView.getDetail(this.loader.view).content.list.items.size() > 0)
            {
                try
                {
                    // 删除最后一项
                    WeiboDetailPageView.getSecondAdapter(this.loader.view).items.remove(WeiboDetailPageView.getSecondAdapter(this.loader.view).getCount() - 1);

                    // 更新微博数据
                    Iterator it = WeiboDetailPageView.getDetail(this.loader.view).content.list.items.iterator();
                    while (it.hasNext())
                    {
                        WeiboItem entity = (WeiboItem)it.next();
                        WeiboDetailPageView.getSecondAdapter(this.loader.view).items.add(entity);
                    }

                    // 加载数据尾
                    if (WeiboDetailPageView.getDetail(this.loader.view).content.list.next != null)
                    {
                        WeiboDetailPageView.getSecondAdapter(this.loader.view).items.add(new LoadingFooterItem(WeiboDetailPageView.getActivity(this.loader.view).getString(2131165326)));
                        WeiboDetailPageView.setSecondTabPage(this.loader.view, WeiboDetailPageView.getDetail(this.loader.view).paging.pageIndex + 1);
                    }
                    // 提交更新
                    WeiboDetailPageView.getSecondAdapter(this.loader.view).notifyDataSetChanged();

                    //设置子视图高度
                    this.loader.view.setListViewHeightBasedOnChildren(WeiboDetailPageView.getListView(this.loader.view));
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
            break;
        }

        // 移除弹窗
        WeiboDetailPageView.getProgressDialog(this.loader.view).dismiss();
    }

}
