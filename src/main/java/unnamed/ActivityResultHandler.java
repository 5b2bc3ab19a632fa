/*
 * Takes the same three result arguments as ActivityResultCallback, through a method named
 * handleResult.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultHandler {
	void handleResult(int requestCode, int resultCode, Intent data);
}
