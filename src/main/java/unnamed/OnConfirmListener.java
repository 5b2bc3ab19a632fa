/*
 * Callback run once the user confirms, with no arguments or result.
 */
package unnamed;

public interface OnConfirmListener {
	void onConfirm();
}
