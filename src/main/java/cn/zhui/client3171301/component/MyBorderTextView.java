/*
 * Option text with a drawn border whose look follows a checked flag. setChecked is the only place
 * that changes the flag, and it rebuilds both the background and the text colour each time, so the
 * appearance always matches isChecked. init ends with setChecked(false), so every new view starts
 * unchecked.
 */
package cn.zhui.client3171301.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 带边框的选项文本，选中时边框和文字变红
 */
public class MyBorderTextView extends TextView {

	private boolean checked;

	public MyBorderTextView(Context context) {
		super(context);
		init();
	}

	public MyBorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		// Padding values are raw pixels, not dp.
		setPadding(12, 6, 12, 6);
		setChecked(false);
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		int color = checked ? Color.rgb(0xE0, 0x30, 0x30) : Color.GRAY;
		GradientDrawable border = new GradientDrawable();
		border.setColor(checked ? Color.rgb(0xFF, 0xEE, 0xEE) : Color.WHITE);
		// A checked view gets a 3-pixel red stroke on a pale fill, and an unchecked view a 1-pixel
		// grey stroke on white.
		border.setStroke(checked ? 3 : 1, color);
		setBackgroundDrawable(border);
		setTextColor(checked ? color : Color.DKGRAY);
	}
}
