/*
 * Opens a single-choice dialog for text size, preselecting the size stored in preferences, and
 * keeps the dialog on the content view; TextSizeChoiceListener handles the choice itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ContentShowView;

public final class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	final ContentShowView contentView;
	public TextSizeMenuListener( ContentShowView contentView) {
		this.contentView = contentView;
	}
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// 设置文字大小
		SharedPreferences textp = contentView.context.getSharedPreferences(
				"htmlshow", 0);
		int id = textp.getInt("txtSize",
				android.R.style.TextAppearance_Small);
		// Stored style ids map to choice indexes: small gives 0, medium gives 1, and any other
		// value gives 2, large; with no stored value the default small gives 0.
		int result = (id == android.R.style.TextAppearance_Small ? 0
				: (id == android.R.style.TextAppearance_Medium ? 1
						: 2));
		final CharSequence[] items = {
				contentView.context.getString(R.string.TextSmall),
				contentView.context.getString(R.string.TextMedium),
				contentView.context.getString(R.string.TextLarge) };
		contentView.dialog = new AlertDialog.Builder(contentView.context)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.SetTextSize)
				.setSingleChoiceItems(items, result, new TextSizeChoiceListener(this)).show();
		return false;
	}
}
