/*
 * Adds nothing to SimpleAdapter. Each row's map values under the from keys are bound, in order, to
 * the views whose ids are listed in to.
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;
import java.util.ArrayList;
import java.util.HashMap;

/** Rows of plain text, such as the message of a failed load. */
public final class TextListAdapter extends SimpleAdapter {
	public TextListAdapter(Context context, ArrayList<HashMap<String, String>> data, int layout, String[] from, int[] to) {
		super(context, data, layout, from, to);
	}
}
