/*
 * On click, dispatches the order group's first action through the adapter's activity; an empty
 * actions list throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;

final class FirstActionListener implements View.OnClickListener {
	private OrderListAdapter adapter;
	private OrderGroup orderGroup;

	FirstActionListener(OrderListAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(adapter.activity, orderGroup.actions.get(0), null);
	}
}
