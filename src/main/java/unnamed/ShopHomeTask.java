/*
 * AsyncTask that loads a shop's home page data with the action's parameters while a loading dialog
 * is shown. On the main thread it then launches BaseActivity with the result and the action's
 * details, or, for a negative launch mode, builds a shop home view and adds it to the given
 * container. An unsuccessful status or a missing reply shows an error through ActionDispatcher.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.WeShopShopHomeView;

public final class ShopHomeTask extends AsyncTask {
    private Context context;//Activity上下文环境
    private ActionItem actionItem;//动作对象
    /**
     * 0 starts the activity, 1 starts it for a result under 60234, and any other non-negative
     * value builds the intent but starts nothing; a negative value embeds the view instead.
     */
    private int launchMode;//启动模式
    private InnerItem innerItem;//片内行为对象
    private LoadingDialog loadingDialog;//进度对话框
    private Intent intent;//Intent对象
    private RelativeLayout.LayoutParams layoutParams;//布局参数
    private ShopHomeResponse shopHome;//店铺首页数据结果对象
    private LayoutRelative container;

    /**
     * The dialog is created and shown here, so it appears as soon as the task is constructed and
     * stays up until onPostExecute.
     */
    public ShopHomeTask(Context context, ActionItem actionItem, int launchMode, InnerItem innerItem, LayoutRelative layoutRelative, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.launchMode = launchMode;
        this.innerItem = innerItem;
        this.container = layoutRelative;
        this.layoutParams = layoutParams;
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    /**
     * Builds the wsindex URL from the base URL, the action's parameter string and the common
     * parameters, and keeps the parsed reply in the shopHome field. If the request throws, the
     * field keeps its earlier value, which is null for a new task.
     */
    private ShopHomeResponse loadShopHome() {
        try {
            shopHome = new ShopHomeResponse(HttpClient.request(this.context, ServerUrls.getBaseUrl(this.context, "") + "/weshop/shop/wsindex." + ServerUrls.extension + "?" + this.actionItem.actionParam + ServerUrls.getCommonParams(this.context), 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            this.loadingDialog.dismiss();
        }
        return shopHome;
    }

    @Override
    protected final Object doInBackground(Object[] objs) {
        return loadShopHome();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ShopHomeResponse shopHomeRsponse = (ShopHomeResponse) obj;
        if (shopHome != null) {
            if (shopHome.status.success) {
                if (this.launchMode >= 0) {
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", shopHome);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Only actions with keepHistory off get flag value 1073741824 set on the
                    // intent.
                    if (!this.actionItem.keepHistory) {
                        intent.setFlags(1073741824);
                    }
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    WeShopShopHomeView weShopShopHomeView = new WeShopShopHomeView(context);
                    weShopShopHomeView.setLayoutParams(layoutParams);
                    weShopShopHomeView.bind((BaseActivity) context, actionItem, shopHome);
                    container.addView(weShopShopHomeView);
                }
            } else {
                ActionDispatcher.showError((Activity) context, shopHome.status.message, shopHome.status);
            }
        } else {
            // A null result means the request threw, so a no-reply message is shown with no
            // status.
            ActionDispatcher.showError((Activity) context, context.getString(R.string.operator_noreply), null);
        }
        // The dialog is dismissed on every path here, even when the loader already dismissed it
        // after an exception.
        this.loadingDialog.dismiss();
        super.onPostExecute(shopHomeRsponse);
    }
}
