/*
 * Loads a page of nearby shops in the background and then presents them. The constructor shows a
 * loading dialog, doInBackground calls loadShops, and onPostExecute acts on the mode: it either
 * starts a BaseActivity that carries the list in its extras or builds a WeShopAroundView inside
 * the given container. With no network, a server failure or an exception, an error dialog is shown
 * instead. The loading dialog is dismissed at the end of onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.WeShopAroundView;

import java.util.ArrayList;

// 加载附近门店的异步任务
public final class ShopListLoadTask extends AsyncTask
{
    // 可供选择的地区
    private ArrayList districts = new ArrayList();

	// 自定义按钮
    private ActionItem action;

    // 上下文对象
    private Context context;

    // 跳转模式
    private int mode;

    // 跳转意图
    private Intent intent;

    // 页码
    private int pageIndex;

    // 加载结果
    private ShopList result;

    // 加载进度弹窗
    private LoadingDialog progressDialog;

    // 布局容器
    private LayoutRelative container;

    /**
     * String resource id passed to getString when no shop list comes back. It stays at this
     * default after an exception and is replaced when there is no network.
     */
    private int failMessageId = 2131165199;

    // 附近界面的布局参数
    private RelativeLayout.LayoutParams params;

    /**
     * The loading dialog is shown here, at construction, before the task is executed. It stays up
     * until onPostExecute dismisses it.
     */
    public ShopListLoadTask(Context context, ActionItem action, int mode, ArrayList districts, int pageIndex, InnerItem item, LayoutRelative container, RelativeLayout.LayoutParams params)
    {
        this.action = action;
        this.context = context;
        this.mode = mode;
        this.container = container;
        this.params = params;
        this.districts = districts;
        this.pageIndex = pageIndex;
        this.progressDialog = LoadingDialog.create(this.context);
        this.progressDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] args)
    {
        return this.loadShops();
    }

    /**
     * Only the first district's id is used as the filter, and id 0 is sent when there are no
     * districts. Each request asks for 10 shops on page pageIndex.
     */
    private ShopList loadShops()
    {
        try
        {
            if (DisplayUtil.isConnected(this.context))
            {    
                if (this.districts.size() > 0)
                {
                    String actionParam = this.action.actionParam;
                    this.result = OrderApi.getShopList(this.context, ((District)this.districts.get(0)).id, "", pageIndex, 10);
                }
                else
                {
                    String actionParam = this.action.actionParam;
                    this.result = OrderApi.getShopList(this.context, 0, "", pageIndex, 10);
                }
            }
            else
            {
        // Without a network, result stays null, and onPostExecute shows the no-network message.
        this.failMessageId = 2131165639;
            }
        }
        catch (Exception ex)
        {
            // After an exception the result is not assigned and stays null, so onPostExecute shows
            // the default failure message.
            ex.printStackTrace();
            this.progressDialog.dismiss();
        }
	
	//返回结果 
	    return this.result;
    }

    @Override
    protected final void onPostExecute(Object result)
    {    

        /// 获取门店列表
        ShopList shopResult = (ShopList)result;

        // A null result means no network or an exception. A non-null result can still carry a
        // server failure in its status, which is shown as the error instead.
        if (shopResult != null)
        {
	    // 判断加载是否成功
	    if (shopResult.status.success)
	    {
	        // 选择显示模式
	        if (this.mode >= 0)
	        {
	            // 初始化跳转意图
	            this.intent = new Intent(this.context, BaseActivity.class);
			
	            // 传递数据
	            this.intent.putExtra("ShopList", shopResult);
		    this.intent.putExtra("DistrictList", this.districts);
	            this.intent.putExtra("ActionItem", this.action);
	            this.intent.putExtra("ZID", this.action.zid);
	            this.intent.putExtra("ActionID", this.action.actionId);
	            this.intent.putExtra("SourceID", this.action.sourceId);
	            // After these extras are set, mode 0 starts the activity and mode 1 starts it for
	            // a result with request code 60234. Any other non-negative mode builds the intent
	            // but starts nothing, and negative modes embed the view instead.
	            this.intent.putExtra("ActionParam", this.action.actionParam);

		    // 调用显示界面 
	            if (this.mode == 0)
	                this.context.startActivity(this.intent);
	            else if (this.mode == 1)
	                ((Activity)this.context).startActivityForResult(this.intent, 60234);
	        }
	        else
	        {	   
	            // 初始化附近界面
	            WeShopAroundView view = new WeShopAroundView(this.context);
	            
	            // 设置LayoutParams参数
			    view.setLayoutParams(this.params);

	            // 初始化界面
	            view.init((BaseActivity)this.context, this.districts, this.action, shopResult);
		
	            // 布局界面
	            this.container.addView(view);
	        }
	    }
	    else
	        // 显示结果
			ActionDispatcher.showError((Activity)this.context, shopResult.status.message, shopResult.status);
        }
        else
            ActionDispatcher.showError((Activity)this.context, this.context.getString(this.failMessageId), null);

        // 关闭载入对话框
        this.progressDialog.dismiss();
        // The loading dialog is dismissed on every path through here, after any error dialog, new
        // screen or embedded view has been set up.
        super.onPostExecute(result);
    }
}
