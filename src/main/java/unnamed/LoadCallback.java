/*
 * One-method callback that a caller implements to start a load when asked.
 */
package unnamed;

public interface LoadCallback {
	void load();
}
