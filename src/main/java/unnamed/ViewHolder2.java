package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder2 {
	ImageView image;
	TextView title;

	ViewHolder2(ImageAdapter adapter, byte unused) {
	}
}
