package unnamed;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopShopHomeView;

import java.net.URLEncoder;

// 加载搜索结果
public final class SearchItemsLoader implements Runnable
{
    // 界面
    final WeShopShopHomeView view;

    // 分类ID
    private long categoryId;

    // 标签
    private String tag;

    // 关键字
    private String keywords;

    // 构造函数
    public SearchItemsLoader(WeShopShopHomeView parent, long categoryId, String tag, String keywords)
    {
        this.view = parent;
        this.categoryId = categoryId;
        this.tag = tag;
        this.keywords = keywords;
    }

    // 执行线程
    public final void run()
    {   
        // The request blocks the calling thread, so run this off the UI thread. Every outcome is
        // posted to the UI handler, and each handler dismisses the progress dialog.
        try
        {
            // 获取地址
            BaseActivity context = WeShopShopHomeView.getActivity(this.view);
            String shopUid = WeShopShopHomeView.getActionItem(this.view).actionParam;
            long categoryId = this.categoryId;
            String tag = this.tag;
            String searchKeys = this.keywords;
            int page = WeShopShopHomeView.getPageIndex(this.view);
            // Page size is fixed at 20. The tag and keywords are URL-encoded, with the platform
            // default charset. For example, page 0 and cid 5 give
            // cid=5&tag=&keywords=&CurrentPage=0&PageSize=20.
            String url = ServerUrls.getBaseUrl(context, "") + "/weshop/shop/WsSearchItems." + ServerUrls.extension + "?" + shopUid + "&cid=" + categoryId + "&tag=" + URLEncoder.encode(tag) + "&keywords=" + URLEncoder.encode(searchKeys) + "&CurrentPage=" + page + "&PageSize=20" + ServerUrls.getCommonParams(context);
			
            // 获取响应数据
            SearchResult result = new SearchResult(HttpClient.request(context, url, 0, true, false));
            if (result.status.success)
            {
                // New items are always appended to the accumulated list, never replace it.
                WeShopShopHomeView.getAllItems(this.view).addAll(result.items);
							
                // When loading more, rows are rebuilt from every accumulated item. Otherwise they
                // are built from this page's items only.
                if (WeShopShopHomeView.isLoadingMore(this.view))
                {
                    WeShopShopHomeView.setRows(this.view, WeShopShopHomeView.buildRows(this.view, WeShopShopHomeView.getAllItems(this.view)));
                    WeShopShopHomeView.setLoadingMore(this.view, false);
                }
                else
                    WeShopShopHomeView.setRows(this.view, WeShopShopHomeView.buildRows(this.view, result.items));
	
                // 更新分页信息
                WeShopShopHomeView.setCurrentPage(this.view, result.paging.pageIndex);
                // The page count is stored before the end check, which compares the page index
                // with it. Index 3 with count 3 sets reachedEnd.
                WeShopShopHomeView.setPageCount(this.view, result.paging.pageCount);
		
                // 判断是否已到最后一页
                if (WeShopShopHomeView.getPageIndex(this.view) == WeShopShopHomeView.getPageCount(this.view))
                    WeShopShopHomeView.getListView(this.view).reachedEnd = true;
                else
                    WeShopShopHomeView.getListView(this.view).reachedEnd = false;

                // The loading-more flag is cleared on both branches before the UI update is posted.
                WeShopShopHomeView.setLoadingMore(this.view, false);

                // 执行线程
                WeShopShopHomeView.getUiHandler(this.view).post(new SearchItemsSuccessHandler(this));
            }
            else
                // 更新数据
                WeShopShopHomeView.getUiHandler(this.view).post(new SearchItemsFailureHandler(this, result));
        }
        catch (Exception ex)
        {
            // 更新数据
            WeShopShopHomeView.getUiHandler(this.view).post(new SearchItemsErrorHandler(this));
            // Any exception, including a malformed response, only dismisses the dialog, and no
            // message is shown.
            ex.printStackTrace();
        }
    }
}
