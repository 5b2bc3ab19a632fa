/*
 * Keeps a range field's text to at most five characters and no more than the range's maximum, and
 * reports each value that parses to the change listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3171301.component.MyRange;

/**
 * 范围输入改变事件监听器
 */
public final class RangeTextWatcher implements TextWatcher {

	/**
	 * 范围输入组件
	 */
	private MyRange range;

	/**
	 * 构造方法
	 * 
	 * @param range
	 *            范围输入组件
	 */
	public RangeTextWatcher(MyRange range) {
		this.range = range;
	}

	/**
	 * 在文本改变后触发事件
	 */
	@Override
	public final void afterTextChanged(Editable s) {
		// Empty or non-numeric text is not reported.
		try {
			// 如果存在值改变事件监听器
			if (MyRange.getChangeListener(range) != null) {
				MyRange.getChangeListener(range).onValueChanged(
						Integer.parseInt(MyRange.getEditText(range).getText()
								.toString()));
			}
		} catch (NumberFormatException e) {
			return;
		}
	}

	/**
	 * 在文本改变前触发事件
	 */
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	/**
	 * 重写文本改变事件
	 */
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// 若输入文本太长则截取
		if (s.length() > 5) {
			// Setting the text from inside the watcher runs the watcher again on the shortened
			// text. For example, 123456 becomes 12345, which is then checked against the maximum.
			MyRange.getEditText(range).setText(s.subSequence(0, 5));
		}

		try {
			if (s.length() != 0
					&& Integer.parseInt(s.toString()) > MyRange.getMaxValue(range)) {
				// A value above the maximum is replaced by the maximum: 150 with maximum 100
				// becomes 100. Non-numeric text returns before the cursor is moved.
				MyRange.getEditText(range).setText(MyRange.getMaxValue(range) + "");
			}
		} catch (NumberFormatException e) {
			return;
		}

		// 将光标移至结束位置
		MyRange.getEditText(range).setSelection(
				MyRange.getEditText(range).getText().length());
	}
}
