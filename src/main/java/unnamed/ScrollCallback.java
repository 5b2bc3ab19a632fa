/*
 * Receives scroll positions: the new x and y, and the previous y.
 */
package unnamed;

public interface ScrollCallback {
	void onScroll(int x, int y, int oldY);
}
