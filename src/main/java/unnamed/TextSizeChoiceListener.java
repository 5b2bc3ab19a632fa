/*
 * Stores the chosen text appearance in the content view's preferences under the txtSize key.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 选定文字大小：保存，关闭对话框，从第一页重新加载
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	private static final int[] SIZES = { android.R.style.TextAppearance_Small,
			android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large };
	private TextSizeMenuListener listener;

	TextSizeChoiceListener(TextSizeMenuListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		// which indexes SIZES directly, so rows 0 to 2 give small, medium and large, and any other
		// index throws.
		listener.contentView.prefs.edit().putInt("txtSize", SIZES[which]).commit();
		listener.contentView.dialog.dismiss();
		// The page is set before the thread starts, so the reload sees page 1.
		listener.contentView.CurrentPage = 1;
		new Thread(listener.contentView.loadContent).start();
	}
}
