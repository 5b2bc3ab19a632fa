/*
 * Shows the exception's message as a long toast in the activity of the parent listener's view;
 * CatalogSpinnerListener posts it to the view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.ActionView;

final class ShowErrorRunnable implements Runnable {
    private CatalogSpinnerListener parent;

    private Exception e;

    ShowErrorRunnable(CatalogSpinnerListener parent,Exception e){
        this.parent = parent;
        this.e = e;
    }

    public void run() {
        Toast.makeText(ActionView.getActivity(parent.actionView), e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
