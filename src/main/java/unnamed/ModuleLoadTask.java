/*
 * Fetches a module page in the background, then, on the UI thread, either opens it in a new
 * BaseActivity or adds it inline as a ModulePageView. A loading dialog is shown from construction
 * until onPostExecute dismisses it, so the task has to be built on the UI thread. Mode 0 starts
 * the activity, mode 1 starts it for a result, and a negative mode adds the view to the given
 * layout with the given parameters. Fetch errors and failed results go to the dispatcher's error
 * display.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.ModulePageView;

public final class ModuleLoadTask extends AsyncTask {
    private Context context;
    private ActionItem item;
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative layout;
    private RelativeLayout.LayoutParams params;
    private Intent intent;
    private LoadingDialog dialog;
    private ModulePage modulePage;
    /**
     * Appended to the item's action parameter to form the request parameter.
     */
    private String suffix;

    public ModuleLoadTask(Context context, ActionItem actionItem, String suffix, final int mode, final InnerItem innerItem, final LayoutRelative layout, final RelativeLayout.LayoutParams params) {
        super();
        this.context = context;
        this.item = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.layout = layout;
        this.params = params;
        this.suffix = suffix;
        // The dialog is shown at construction, before execute is called, and is dismissed only in
        // onPostExecute.
        this.dialog = LoadingDialog.create(context);
        this.dialog.show();
    }

    private ModulePage fetchModule() {
        // An exception is printed and swallowed, leaving modulePage null, so onPostExecute shows
        // the generic error.
        try {
            // Example: an action parameter "id=5" with suffix "&p=2" sends "id=5&p=2".
            this.modulePage = OrderApi.fetchModulePage(this.context, this.item.apiPath, new StringBuilder().append(this.item.actionParam).append(suffix).toString());
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.modulePage;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        return this.fetchModule();
    }

    @Override
    protected final void onPostExecute(Object o) {
        final ModulePage modulePage = (ModulePage)o;
        // The field, not the argument, is checked; both hold the same fetch result because
        // doInBackground returns the field.
        if (this.modulePage != null) {
            if (this.modulePage.result.success) {
                if (this.mode >= 0) {
                    (this.intent = new Intent(this.context, BaseActivity.class)).putExtra("ModulePage", this.modulePage);
                    this.intent.putExtra("ActionItem", this.item);
                    this.intent.putExtra("ZID", this.item.zid);
                    this.intent.putExtra("ActionID", this.item.actionId);
                    this.intent.putExtra("SourceID", this.item.sourceId);
                    this.intent.putExtra("ActionParam", this.item.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // Without keepHistory, the new activity is flagged to leave no history entry
                    // once the user moves away from it.
                    if (!this.item.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Positive modes other than 0 and 1 build the intent but start nothing.
                    if (this.mode == 0) {
                        this.context.startActivity(this.intent);
                    }
                    else if (this.mode == 1) {
                        ((Activity)this.context).startActivityForResult(this.intent, 60234);
                    }
                }
                else {
                    // Inline mode casts the context to BaseActivity, so it has to be created from
                    // one.
                    final ModulePageView modulePageView = new ModulePageView(this.context);
                    modulePageView.setLayoutParams(this.params);
                    modulePageView.setup((BaseActivity)this.context, this.item, this.modulePage);
                    this.layout.addView(modulePageView);
                }
            }
            else {
                ActionDispatcher.showError((Activity)this.context, this.modulePage.result.message, this.modulePage.result);
            }
        }
        else {
            // A null page shows a generic string resource, with no result attached.
            ActionDispatcher.showError((Activity)this.context, this.context.getString(2131165199), null);
        }
        // The dialog is dismissed after every outcome, errors included.
        this.dialog.dismiss();
        super.onPostExecute(modulePage);
    }
}
