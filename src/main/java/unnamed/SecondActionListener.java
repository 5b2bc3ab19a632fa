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
		new AlertDialog.Builder(adapter.activity).setTitle(2131165224)
				.setMessage(orderGroup.actions.get(1).title + "?")
				.setPositiveButton(2131165221, new ConfirmDialogListener(this))
				.setNegativeButton(2131165222, new MyOrderDismissListener(adapter.orderView)).show();
	}
}
