/*
 * Callback told of a new status as a bare int.
 */
package unnamed;

public interface OnStatusChangeListener {
	void onStatusChanged(int status);
}
