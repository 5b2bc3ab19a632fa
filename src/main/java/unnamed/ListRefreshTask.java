/*
 * Merges the latest loaded page into a full list view on the UI thread. It hides the loading
 * footer and clears both stored item lists on a reset. It then appends the group's list items or,
 * if there are none, its image items. A page index of 1 or below installs a new adapter, while
 * later pages update the installed adapter's items and notify it. It ends by refreshing the
 * adapter and clearing the loading flag, which lets the scroll listener request another page.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListFullView;

import java.util.Iterator;

public final class ListRefreshTask implements Runnable {
    private CListFullView view;
    
    public ListRefreshTask(final CListFullView view) {
        super();
        this.view = view;
    }
    
    @Override
    public final void run() {
        CListFullView.getFooter(this.view).setVisibility(View.GONE);
        // On a reset, both lists are emptied so the new page replaces the shown rows instead of
        // extending them.
        if (CListFullView.isReset(this.view)) {
            CListFullView.getListItems(this.view).clear();
            CListFullView.getImageItems(this.view).clear();
        }
        else {
            // When not resetting, if the list ends with a placeholder and there is only one page,
            // the adapter is pointed back at the stored list and redrawn.
            if (CListFullView.getListItems(this.view).size() > 0 && CListFullView.getListItems(this.view).get(CListFullView.getListItems(this.view).size() - 1) instanceof PageListPlaceholder && CListFullView.getPageCount(this.view) == 1) {
                final ActionAdapter adapter = (ActionAdapter)CListFullView.getListView(this.view).getAdapter();
                adapter.items = CListFullView.getListItems(this.view);
                adapter.notifyDataSetChanged();
            }
            // Same check for the image list; each cast assumes the matching adapter type is
            // installed.
            if (CListFullView.getImageItems(this.view).size() > 0 && CListFullView.getImageItems(this.view).get(CListFullView.getImageItems(this.view).size() - 1) instanceof ImageListPlaceholder && CListFullView.getPageCount(this.view) == 1) {
                final ModuleAdapter adapter2 = (ModuleAdapter)CListFullView.getListView(this.view).getAdapter();
                adapter2.items = CListFullView.getImageItems(this.view);
                adapter2.notifyDataSetChanged();
            }
        }
        // List items take priority: image items are merged only when the group brings no list
        // items.
        if (CListFullView.getActionGroup(this.view).items.size() > 0) {
            final Iterator<ListItem> iterator = CListFullView.getActionGroup(this.view).items.iterator();
            while (iterator.hasNext()) {
                // Without a reset, items are appended, so after pages 1, 2 and 3 the stored list
                // holds all three in order.
                CListFullView.getListItems(this.view).add(iterator.next());
            }
            // Later pages update the installed adapter in place. A cast failure, when a different
            // adapter is installed, is ignored and leaves the shown list as it was.
            if (CListFullView.getPageIndex(this.view) > 1) {
                try {
                    final ActionAdapter adapter3 = (ActionAdapter)CListFullView.getListView(this.view).getAdapter();
                    adapter3.items = CListFullView.getListItems(this.view);
                    adapter3.notifyDataSetChanged();
                }
                catch (Exception ex) {}
            }
            else {
                // The first page installs a new adapter over the stored list, so later appends to
                // that list can be shown just by notifying it.
                CListFullView.getListView(this.view).setAdapter(new ActionAdapter(this.view, CListFullView.getContext(this.view), CListFullView.getItemLayout(this.view), CListFullView.getListItems(this.view)));
            }
        }
        else if (CListFullView.getActionGroup(this.view).images.size() > 0) {
            final Iterator<ItemData> iterator2 = CListFullView.getActionGroup(this.view).images.iterator();
            while (iterator2.hasNext()) {
                CListFullView.getImageItems(this.view).add(iterator2.next());
            }
            if (CListFullView.getPageIndex(this.view) > 1) {
                try {
                    final ModuleAdapter adapter4 = (ModuleAdapter)CListFullView.getListView(this.view).getAdapter();
                    adapter4.items = CListFullView.getImageItems(this.view);
                    adapter4.notifyDataSetChanged();
                }
                catch (Exception ex2) {}
            }
            else {
                CListFullView.getListView(this.view).setAdapter(new ModuleAdapter(this.view, CListFullView.getContext(this.view), CListFullView.getItemLayout(this.view), CListFullView.getImageItems(this.view)));
            }
        }
        CListFullView.refreshAdapter(this.view);
        // Clearing loading last means no new page request starts until the merge is done.
        CListFullView.setLoading(this.view, false);
    }
}
