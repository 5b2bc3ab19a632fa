/*
 * One-method contract for writing an object's state into a given Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleWriter {
	void writeState(Bundle bundle);
}
