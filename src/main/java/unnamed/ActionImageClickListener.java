/*
 * Opens the image dialog activity for one source item when its view is tapped, starting from the
 * action view's activity and passing the item's source id as the "SourceID" extra. The id is read
 * at click time, not when the listener is built.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.ImageViewDialogActivity;
import cn.zhui.client3171301.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
    private ActionView actionView;
    private SourceItem item;

    public ActionImageClickListener(final ActionView actionView, final SourceItem item) {
        super();
        this.actionView = actionView;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent(ActionView.getActivity(this.actionView), ImageViewDialogActivity.class);
        intent.putExtra("SourceID", this.item.sourceId);
        ActionView.getActivity(this.actionView).startActivity(intent);
    }
}
