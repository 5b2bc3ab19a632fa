/*
 * Adapter for the order list that binds each OrderGroup to a list_order_item row. A row shows the
 * title, the first item's thumbnail and name, the shop, the formatted price, the item count and up
 * to two action buttons. Rows are recycled through an OrderItemViewHolder stored as the view's
 * tag. The orders list is shared with the order view, and OrderListUpdater replaces it and calls
 * notifyDataSetChanged when later pages arrive.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopMyOrderView;

import java.util.ArrayList;

/**
 * 订单列表适配器
 */
public final class OrderListAdapter extends BaseListAdapter {
    final WeShopMyOrderView orderView;
    BaseActivity activity;
    /**
     * Starts as the list passed to the constructor; later pages are assigned here directly by
     * OrderListUpdater.
     */
    ArrayList orders = new ArrayList();
    private LayoutInflater inflater;

    public OrderListAdapter(WeShopMyOrderView orderView, BaseActivity context, AdapterCallback callback, ArrayList orders) {
        super(context, callback, orders);
        this.orderView = orderView;
        this.activity = context;
        // The inflater comes from the activity's layout inflater service and is reused for every
        // newly inflated row.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
    }

    @Override
    public final int getCount() {
        return this.orders.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.orders.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so ids follow positions rather than particular orders.
        return i;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        OrderItemViewHolder itemViewHolder;
        OrderGroup orderGroup = (OrderGroup) this.orders.get(position);
        // Groups with no positive id or no items are not bound and get an empty view.
        if (orderGroup != null && orderGroup.id > 0 && orderGroup.items != null && orderGroup.items.size() > 0) {
            // A recycled view with no tag is the bare placeholder made for invalid groups, so a
            // new row is inflated instead of casting a missing holder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = this.inflater.inflate(R.layout.list_order_item, null);
                itemViewHolder = new OrderItemViewHolder(this.orderView);
                itemViewHolder.title = (TextView) convertView.findViewById(R.id.order_item_title);
                itemViewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.order_item_thumb);
                itemViewHolder.shopName = (TextView) convertView.findViewById(R.id.order_item_shop);
                itemViewHolder.productName = (TextView) convertView.findViewById(R.id.order_item_product);
                itemViewHolder.priceText = (TextView) convertView.findViewById(R.id.order_item_price);
                itemViewHolder.countText = (TextView) convertView.findViewById(R.id.order_item_count);
                itemViewHolder.actionButton = (TextView) convertView.findViewById(R.id.btnmyorderdetailid);
                itemViewHolder.secondActionButton = (TextView) convertView.findViewById(R.id.btnSecondActionid);
                convertView.setTag(itemViewHolder);
            } else {
                itemViewHolder = (OrderItemViewHolder) convertView.getTag();
            }
            itemViewHolder.title.setText(orderGroup.title);
            // The thumbnail URL is built by OrderApi.buildImageUrl from the first item's image URL
            // and loaded into the row by the activity's image loader.
            this.activity.imageLoader.loadImage(this.activity, OrderApi.buildImageUrl(this.activity, orderGroup.items.get(0).imageUrl, 0, 0), itemViewHolder.thumbnail, 0, 0, null, 0);
            itemViewHolder.shopName.setText(orderGroup.shopName);
            itemViewHolder.productName.setText(orderGroup.items.get(0).name);
            itemViewHolder.priceText.setText(orderGroup.price.format());
            // The item count replaces "#" in the count template; for example, a group with three
            // items puts "3" where the template has "#".
            itemViewHolder.countText.setText(this.activity.getString(R.string.order_count).replace("#", String.valueOf(orderGroup.items.size())));
            // The first button shows actions[0] and the second shows actions[1]. Each is hidden
            // when its action is missing, so a recycled row never keeps a stale button.
            if (orderGroup.actions == null || orderGroup.actions.size() <= 0) {
                itemViewHolder.actionButton.setVisibility(View.GONE);
            } else {
                itemViewHolder.actionButton.setVisibility(View.VISIBLE);
                itemViewHolder.actionButton.setText(orderGroup.actions.get(0).title);
                itemViewHolder.actionButton.setOnClickListener(new FirstActionListener(this, orderGroup));
            }
            if (orderGroup.actions == null || orderGroup.actions.size() < 2) {
                itemViewHolder.secondActionButton.setVisibility(View.GONE);
            } else {
                itemViewHolder.secondActionButton.setVisibility(View.VISIBLE);
                itemViewHolder.secondActionButton.setText(orderGroup.actions.get(1).title);
                itemViewHolder.secondActionButton.setOnClickListener(new SecondActionListener(this, orderGroup));
            }
            // Tapping elsewhere on the row is handled by an OrderItemClickListener for this group.
            convertView.setOnClickListener(new OrderItemClickListener(this, orderGroup));
        } else {
            convertView = new View(this.activity);
        }
        return convertView;
    }


}
