package unnamed;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class AroundLoadTask implements Runnable {

    public AroundLoadTask(WeShopAroundView weshoparoundview) {
        aroundView = weshoparoundview;
    }

    private WeShopAroundView aroundView;

    @Override
    public final void run() {
        // The flag is set before fetching, and AroundLoadCallback clears it only on success.
        WeShopAroundView.setLoading(aroundView, true);
        try {
            // District id 0 is sent when no district is chosen. Each page holds 10 shops.
            if (WeShopAroundView.getDistrict(aroundView) != null) {
                String url = WeShopAroundView.getAction(aroundView).url;
                WeShopAroundView.setShopResult(aroundView,OrderApi.getShopList(WeShopAroundView.getActivity(aroundView),
                        WeShopAroundView.getDistrict(aroundView).id,
                        WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPageIndex(aroundView),10));
            } else {
                String url = WeShopAroundView.getAction(aroundView).url;
                WeShopAroundView.setShopResult(aroundView,OrderApi.getShopList(WeShopAroundView.getActivity(aroundView),
                		0,
                		WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPageIndex(aroundView),10));
            }
            if (WeShopAroundView.getShopResult(aroundView).status.success) {
            	WeShopAroundView.setPageIndex(aroundView, WeShopAroundView.getShopResult(aroundView).paging.pageIndex);
            	WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).paging.pageCount);
                // Results are appended rather than replacing the list, so callers clear it for a
                // fresh search.
                if (WeShopAroundView.getShopResult(aroundView) != null && WeShopAroundView.getShopResult(aroundView).shops.size() > 0) {
                    for (int i = 0; i < WeShopAroundView.getShopResult(aroundView).shops.size(); i++)
                        WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getShopResult(aroundView).shops.get(i));

                }
            }
            // Runs even when the fetch failed; only a thrown exception skips it.
            WeShopAroundView.onShopsLoaded(aroundView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
