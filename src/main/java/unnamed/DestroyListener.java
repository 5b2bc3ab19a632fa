/*
 * A one-method callback type: implementers supply onDestroy, which takes no arguments and returns
 * nothing.
 */
package unnamed;

public interface DestroyListener {
	void onDestroy();
}
