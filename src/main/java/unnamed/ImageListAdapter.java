/*
 * Adapter that shows a list of ActionItems in the image viewer. A row reuses a recycled view when
 * that view's tag is an ItemViewHolder; otherwise it inflates a new row and attaches a holder. The
 * item's actionType picks the icon, label and click handler. Type 100 binds
 * ViewerOpenMainClickListener, and type 105 binds OpenImageClickListener, which starts an
 * ImageLoadTask for the viewer's current source.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.ImageViewerActivity;

import java.util.ArrayList;

public final class ImageListAdapter extends BaseAdapter {
    /**
     * Package-visible so that the click listeners created here can reach the viewer activity.
     */
    final ImageViewerActivity activity;
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ImageListAdapter(ImageViewerActivity paramImageViewerActivity, Context paramContext, ArrayList paramArrayList) {
        this.activity = paramImageViewerActivity;
        this.context = paramContext;
        this.items = paramArrayList;
        // Resolved once and used for every new row.
        this.inflater = ((LayoutInflater) paramContext.getSystemService("layout_inflater"));
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    public final long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an item only while the list is
        // unchanged.
        return position;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ItemViewHolder localItemViewHolder;
        // A recycled view whose tag is missing or of another type is thrown away and replaced by a
        // freshly inflated row.
        if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ItemViewHolder))) {
            localItemViewHolder = (ItemViewHolder) paramView.getTag();
        } else {
            localItemViewHolder = new ItemViewHolder(this);
            paramView = this.inflater.inflate(2130903111, null);
            localItemViewHolder.icon = ((ImageView) paramView.findViewById(2131362091));
            localItemViewHolder.label = ((TextView) paramView.findViewById(2131361826));
            paramView.setTag(localItemViewHolder);
        }
        ActionItem localActionItem = (ActionItem) this.items.get(paramInt);
        switch (localActionItem.actionType) {
            default:
                break;
            case 100:
                localItemViewHolder.icon.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(2130837617));
                localItemViewHolder.label.setText(this.activity.getResources()
                        .getString(2131165266));
                // A new listener is attached on every bind, so a recycled row acts on its current
                // item.
                paramView.setOnClickListener(new ViewerOpenMainClickListener(this));
                break;
            case 105:
                localItemViewHolder.icon.setBackgroundDrawable(this.activity
                        .getResources().getDrawable(2130837625));
                localItemViewHolder.label.setText(this.activity.getResources()
                        .getString(2131165342));
                paramView.setOnClickListener(new OpenImageClickListener(this));
        }
        return paramView;
    }
}
