/*
 * Chain of package-private holders in which callback leads to itemListener, which carries the
 * adapter and the item. Nothing is set here, so every link starts null.
 */
package unnamed;

/** The row whose removal RemoveItemTask applies: the adapter that holds it and the item. */
final class ListHolder {
	Callback callback;

	static final class Callback {
		ItemListener itemListener;
	}

	static final class ItemListener {
		ActionAdapter adapter;
		Object item;
	}
}
