/*
 * Applies a finished shop load on the UI thread. AroundLoadTask runs it after merging the result
 * into the view's shops list.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class AroundLoadCallback implements Runnable {

    public AroundLoadCallback(WeShopAroundView weshoparoundview)
    {
        aroundView = weshoparoundview;
    }

    private WeShopAroundView aroundView;

    @Override
    public final void run() {
        OrderApi.log("ZhuiDebug", (new StringBuilder("aroundShops.size()=")).append(WeShopAroundView.getShops(aroundView).size()).toString());
        if(WeShopAroundView.getShopResult(aroundView).status.success)
        {
            if(WeShopAroundView.getShopResult(aroundView).paging != null)
            {
                WeShopAroundView.setPageIndex(aroundView,WeShopAroundView.getShopResult(aroundView).paging.pageIndex);
                WeShopAroundView.setPageCount(aroundView,WeShopAroundView.getShopResult(aroundView).paging.pageCount);
            }
            // The adapter is made on the first successful load and wraps the view's own shops
            // list. Later loads only append to that list and notify.
            if(WeShopAroundView.getShopAdapter(aroundView) == null)
            {
                WeShopAroundView.setShopAdapter(aroundView,new AroundShopAdapter(aroundView, WeShopAroundView.getActivity(aroundView), WeShopAroundView.getScrollListener(aroundView), WeShopAroundView.getShops(aroundView), WeShopAroundView.getShopList(aroundView)));
                WeShopAroundView.getShopList(aroundView).setAdapter(WeShopAroundView.getShopAdapter(aroundView));
            } else
            {
                WeShopAroundView.getShopAdapter(aroundView).notifyDataSetChanged();
            }
            // The activity receives the page info of each successful result, and only then is the
            // loading flag cleared.
            WeShopAroundView.getActivity(aroundView).applyPageData(WeShopAroundView.getShopResult(aroundView).pageInfo);
            WeShopAroundView.setLoading(aroundView,false);
        } else
        {
            // This branch shows the server's status message and does not change the loading flag.
            WeShopAroundView.showError(aroundView,WeShopAroundView.getActivity(aroundView), WeShopAroundView.getShopResult(aroundView).status.message);
        }
    }
}
