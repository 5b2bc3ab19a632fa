package cn.zhui.client3171301.component;

import android.content.Context;
import android.widget.TextView;

/**
 * A choice chip: grey when free, orange when checked, faded when disabled.
 */
public class MyBorderTextView extends TextView {
	private boolean checked;

	public MyBorderTextView(Context context) {
		super(context);
		setPadding(16, 8, 16, 8);
		setChecked(false);
	}

	public boolean isChecked() {
		return this.checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		setBackgroundColor(checked ? 0xFFFF8A00 : 0xFFE0E0E0);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		setTextColor(enabled ? 0xFF222222 : 0xFFAAAAAA);
	}
}
