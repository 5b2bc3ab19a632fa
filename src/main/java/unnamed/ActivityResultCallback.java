/*
 * Receives an activity result as request code, result code and the returned Intent.
 */
package unnamed;

import android.content.Intent;

public interface ActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
