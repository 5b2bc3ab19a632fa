/*
 * Builds a modal, untitled loading dialog with a spinner beside the loading text in a padded row.
 * Use create(), since the constructor only calls the Dialog constructor and sets no content.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context);
	}

	public static LoadingDialog create(Context context) {
		LoadingDialog dialog = new LoadingDialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(R.string.loading);
		text.setPadding(20, 0, 0, 0);
		layout.addView(text);
		dialog.setContentView(layout);
		// Not cancelable, so the back key cannot close it, and whoever shows it must dismiss it.
		dialog.setCancelable(false);
		return dialog;
	}
}
