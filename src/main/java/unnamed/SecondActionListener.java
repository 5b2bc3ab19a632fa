/*
 * Asks for confirmation of the group's second action, with its title followed by a question mark;
 * yes goes to ConfirmDialogListener and no to the order view's dismiss listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

final class SecondActionListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderGroup orderGroup;

	SecondActionListener(OrderListAdapter adapter, OrderGroup orderGroup) {
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public final void onClick(View v) {
		// The group needs at least two actions, or get(1) throws.
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.dialog_title)
				.setMessage(orderGroup.actions.get(1).title + "?")
				.setPositiveButton(R.string.alert_yes, new ConfirmDialogListener(this))
				.setNegativeButton(R.string.alert_no, new MyOrderDismissListener(adapter.orderView)).show();
	}
}
