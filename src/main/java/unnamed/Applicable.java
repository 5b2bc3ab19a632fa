/*
 * A single-method callback: apply() takes no arguments and returns nothing.
 */
package unnamed;

public interface Applicable {
	void apply();
}
