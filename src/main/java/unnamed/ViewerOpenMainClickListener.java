/*
 * Returns from the image list to the main activity, which is started from the adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.main;

final class ViewerOpenMainClickListener implements View.OnClickListener {
    private ImageListAdapter adapter;

    ViewerOpenMainClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, main.class);
        // Clear-top plus single-top brings an existing main activity forward and closes those
        // above it, instead of starting another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setFlags above replaces any earlier flags, so single-top has to be added rather than
        // set.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(intent);
    }
}
