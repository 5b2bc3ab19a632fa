/*
 * Runs on the list view's handler after a failed load. It hands the failed status to the view,
 * then replaces the list's adapter with a single row showing the given message text.
 */
package unnamed;

import cn.zhui.client3171301.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListLoadResultPoster implements Runnable {
    private ListLoadTask loadTask;
    private String text;
    private LoadResult result;

    ListLoadResultPoster(ListLoadTask loadTask, LoadResult result, String text) {
        super();
        this.loadTask = loadTask;
        this.result = result;
        this.text = text;
    }

    @Override
    public final void run() {
        this.loadTask.view.applyLoadResult(this.result);
        // The one-row list maps the key "text" onto one view id in the row layout, so only the
        // message appears.
        final ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("text", this.text);
        list.add(hashMap);
        CListFullView.getListView(loadTask.view).setAdapter(new TextListAdapter(CListFullView.getContext(loadTask.view), list, 2130903103, new String[] { "text" }, new int[] { 2131361860 }));
    }
}
