/*
 * Fetches one page of nearby shops off the UI thread and hands the result to the UI thread. Each
 * task takes a number from the view's shared counter when constructed. Only the task holding the
 * latest number may apply its result or error, so a task constructed later makes earlier ones in
 * flight stale. Fetched shops are appended to the view's shops list, which AroundShopAdapter
 * shows, and AroundLoadCallback then updates paging and the adapter.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopAroundView;

import java.util.concurrent.atomic.AtomicInteger;

public final class AroundLoadTask implements Runnable {

    public AroundLoadTask(WeShopAroundView weshoparoundview) {
        aroundView = weshoparoundview;
        loads = WeShopAroundView.getLoads(weshoparoundview);
        // incrementAndGet gives each task its own number; for example, with the counter at 4 this
        // task gets 5, and any task holding 4 or less becomes stale.
        load = loads.incrementAndGet();
    }

    private WeShopAroundView aroundView;

    // The view's count of started loads, and this load's number, taken when a listener starts it.
    private final AtomicInteger loads;

    private final int load;

    @Override
    public final void run() {
        // The flag is set before fetching. AroundLoadCallback clears it on success, and a thrown
        // fetch clears it with its error.
        WeShopAroundView.setLoading(aroundView, true);
        try {
            final ShopList result;
            // With no district chosen, 0 is sent as the district id; both branches ask for the
            // view's current page at 10 shops per page.
            if (WeShopAroundView.getDistrict(aroundView) != null) {
                String url = WeShopAroundView.getAction(aroundView).url;
                result = OrderApi.getShopList(WeShopAroundView.getActivity(aroundView),
                        WeShopAroundView.getDistrict(aroundView).id,
                        WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPageIndex(aroundView),10);
            } else {
                String url = WeShopAroundView.getAction(aroundView).url;
                result = OrderApi.getShopList(WeShopAroundView.getActivity(aroundView),
                		0,
                		WeShopAroundView.getKeyword(aroundView), WeShopAroundView.getPageIndex(aroundView),10);
            }
            // The list and its adapter change together on the UI thread. Only the latest load is
            // kept, since a district or keyword chosen meanwhile started a newer one.
            WeShopAroundView.getActivity(aroundView).runOnUiThread(new Runnable() {
                public void run() {
                    // A stale task drops its result here, leaving the view's result, list and
                    // loading flag as they were.
                    if (load != loads.get())
                        return;
                    WeShopAroundView.setShopResult(aroundView, result);
                    if (WeShopAroundView.getShopResult(aroundView).status.success) {
                        if (WeShopAroundView.getShopResult(aroundView).paging != null) {
                        	WeShopAroundView.setPageIndex(aroundView, WeShopAroundView.getShopResult(aroundView).paging.pageIndex);
                        	WeShopAroundView.setPageCount(aroundView, WeShopAroundView.getShopResult(aroundView).paging.pageCount);
                        }
                        // Shops are appended, not replaced, so page-1 loads rely on the listeners
                        // having cleared the list first.
                        if (WeShopAroundView.getShopResult(aroundView) != null && WeShopAroundView.getShopResult(aroundView).shops.size() > 0) {
                            for (int i = 0; i < WeShopAroundView.getShopResult(aroundView).shops.size(); i++)
                                WeShopAroundView.getShops(aroundView).add(WeShopAroundView.getShopResult(aroundView).shops.get(i));

                        }
                    }
                    new AroundLoadCallback(aroundView).run();
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
            WeShopAroundView.getActivity(aroundView).runOnUiThread(new Runnable() {
                public void run() {
                    // A failure from a stale task is ignored too.
                    if (load == loads.get()) {
                        WeShopAroundView.setLoading(aroundView, false);
                        WeShopAroundView.showError(aroundView, WeShopAroundView.getActivity(aroundView),
                                WeShopAroundView.getActivity(aroundView).getString(R.string.system_error));
                    }
                }
            });
        }
    }
}
