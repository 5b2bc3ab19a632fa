/*
 * Opens the clicked order group by dispatching a freshly built action from the adapter's activity,
 * with the group id as its parameter.
 */
package unnamed;

import android.view.View;

final class OrderItemClickListener implements View.OnClickListener {
	private OrderListAdapter adapter;
	private OrderGroup orderGroup;

	OrderItemClickListener(OrderListAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 233;
		// An id of 42 gives "OID=42".
		action.actionParam = "OID=" + orderGroup.id;
		action.keepHistory = true;
		ActionDispatcher.dispatch(adapter.activity, action, null);
	}
}
