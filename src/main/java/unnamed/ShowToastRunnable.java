/*
 * Shows the given message as a long toast in the activity of the parent listener's view;
 * CatalogSpinnerListener posts it to the view's handler.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.ActionView;

final class ShowToastRunnable implements Runnable {
    private CatalogSpinnerListener parent;

    private String message;

    ShowToastRunnable(CatalogSpinnerListener parent,String message){
        this.parent = parent;
        this.message = message;
    }

    public void run() {
        Toast.makeText(ActionView.getActivity(parent.actionView), message, Toast.LENGTH_LONG).show();
    }
}
