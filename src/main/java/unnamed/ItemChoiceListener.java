package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeiboDetailPageView;

// 选择面板对应的自定义按钮的单点监听器
public final class ItemChoiceListener implements DialogInterface.OnClickListener
{
    private WeiboDetailPageView view;
    private LoadResult item;
    private Context context;
    private CharSequence[] items;

    public ItemChoiceListener(WeiboDetailPageView parent, LoadResult arg0, Context arg1, CharSequence[] arg2)
    {
        this.view = parent;
        this.item = arg0;
        this.context = arg1;
        this.items = arg2;
    }

    /**
     * Indexes below the action count dispatch that action. The index equal to the count is the
     * extra refresh entry, which reloads only when refresh is not hidden. Larger indexes do
     * nothing.
     */
    public final void onClick(DialogInterface dialog, int id)
    {
        if (id < this.item.actions.size())
            // 跳转
            ActionDispatcher.dispatch(this.context, (ActionItem)this.item.actions.get(id), null);
        else if (id == this.item.actions.size())
        {
            if (this.item.noRetry)
            {
                CharSequence[] items = this.items;
            }
            else
                new Thread(WeiboDetailPageView.getLoadRunnable(this.view)).start();
        }
    }
}
