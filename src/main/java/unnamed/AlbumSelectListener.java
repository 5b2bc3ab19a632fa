/*
 * Keeps the album's position label in step with the Gallery selection. It also lets the activity's
 * popup window take touches only while the first picture is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3171301.AlbumActivity;

final class AlbumSelectListener implements AdapterView.OnItemSelectedListener {

	AlbumSelectListener(AlbumView layout, AlbumActivity activity) {
		this.layout = layout;
	}

	private AlbumView layout;

	@Override
	public final void onItemSelected(AdapterView adapterview, View view,
			int i, long l) {
		if (i == 0)
			layout.activity.popupWindow.setTouchable(true);
		else
			layout.activity.popupWindow.setTouchable(false);
		// Gallery positions start at zero, so selecting index 2 of 5 pictures shows "3/5".
		AlbumActivity.getPositionView(layout.activity).setText(
				(new StringBuilder())
						.append(i + 1)
						.append("/")
						.append(AlbumActivity.getPicList(layout.activity).length)
						.toString());
	}

	@Override
	public final void onNothingSelected(AdapterView adapterview) {
	}

}
