/*
 * Quantity input made of a minus button, a numeric text box and a plus button. The click listeners
 * and text watcher are separate classes that receive this view and reach its private state through
 * the static getters. The text in the EditText is the only store of the value, and getValue parses
 * it on each call.
 */
package cn.zhui.client3171301.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.RangeTextWatcher;

/**
 * 数量输入组件：减号、输入框、加号
 */
public class MyRange extends LinearLayout {

	/**
	 * 数值改变事件监听器
	 */
	public interface OnValueChangeListener {
		void onValueChanged(int value);
	}

	private EditText editText;

	/**
	 * Upper bound on the quantity, defaulting to 99999. setMax replaces it and clamps the current
	 * text.
	 */
	private int maxValue = 99999;

	private OnValueChangeListener changeListener;

	private OnValueChangeListener increaseListener;

	private OnValueChangeListener decreaseListener;

	public MyRange(Context context) {
		super(context);
		init(context);
	}

	public MyRange(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setGravity(Gravity.CENTER_VERTICAL);
		Button decrease = new Button(context);
		decrease.setText("－");
		decrease.setOnClickListener(new DecrementClickListener(this));
		addView(decrease);

		editText = new EditText(context);
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.setGravity(Gravity.CENTER);
		editText.setMinEms(3);
		// Starts at 1, the same value getValue falls back to.
		editText.setText("1");
		editText.addTextChangedListener(new RangeTextWatcher(this));
		addView(editText);

		Button increase = new Button(context);
		increase.setText("＋");
		increase.setOnClickListener(new IncrementClickListener(this));
		addView(increase);
	}

	public int getValue() {
		try {
			// Text that is empty, non-numeric or out of int range, for example "" after the user
			// clears the box, reads as 1 instead of throwing.
			return Integer.parseInt(editText.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public void setMax(int max) {
		this.maxValue = max;
		// Only lowers the value, never raises it: with max 5 the text "12" becomes "5", while "3"
		// stays. Because this goes through setText, the RangeTextWatcher sees the change as well.
		if (getValue() > max) {
			editText.setText(max + "");
		}
	}

	public void setOnValueChangeListener(OnValueChangeListener listener) {
		this.changeListener = listener;
	}

	/**
	 * The static accessors let the helper listener classes read this view's private fields.
	 */
	public static EditText getEditText(MyRange range) {
		return range.editText;
	}

	public static int getMaxValue(MyRange range) {
		return range.maxValue;
	}

	public static OnValueChangeListener getChangeListener(MyRange range) {
		return range.changeListener;
	}

	public static OnValueChangeListener getIncreaseListener(MyRange range) {
		return range.increaseListener;
	}

	public static OnValueChangeListener getDecreaseListener(MyRange range) {
		return range.decreaseListener;
	}
}
