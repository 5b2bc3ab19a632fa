package cn.zhui.client3171301.component;

import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import unnamed.DecrementClickListener;
import unnamed.IncrementClickListener;
import unnamed.RangeTextWatcher;

/**
 * A count stepper: "−", the count, "+". The count stays between 1 and the maximum.
 */
public class MyRange extends LinearLayout {
	public interface OnValueChangeListener {
		void onValueChanged(int value);
	}

	private final EditText editText;
	private int maxValue = 99999;
	private OnValueChangeListener changeListener;

	public MyRange(Context context) {
		super(context);
		Button minus = new Button(context);
		minus.setText("−");
		minus.setOnClickListener(new DecrementClickListener(this));
		this.editText = new EditText(context);
		this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.editText.setText("1");
		this.editText.addTextChangedListener(new RangeTextWatcher(this));
		Button plus = new Button(context);
		plus.setText("+");
		plus.setOnClickListener(new IncrementClickListener(this));
		addView(minus);
		addView(this.editText);
		addView(plus);
	}

	public int getValue() {
		try {
			return Integer.parseInt(this.editText.getText().toString());
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** Sets the maximum; a count above it drops to it. */
	public void setMax(int max) {
		this.maxValue = max;
		if (getValue() > max) {
			this.editText.setText(String.valueOf(max));
		}
	}

	public void setOnValueChangeListener(OnValueChangeListener listener) {
		this.changeListener = listener;
	}

	public static EditText getEditText(MyRange r) { return r.editText; }
	public static int getMaxValue(MyRange r) { return r.maxValue; }
	public static OnValueChangeListener getChangeListener(MyRange r) { return r.changeListener; }
	public static OnValueChangeListener getIncreaseListener(MyRange r) { return null; }
	public static OnValueChangeListener getDecreaseListener(MyRange r) { return null; }
}
