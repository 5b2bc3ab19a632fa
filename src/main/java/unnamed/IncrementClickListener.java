/*
 * Raises a range field's number by one on click, up to the lower of 99999 and the range's maximum.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.component.MyRange;

/**
 * 递增按钮点击监听器
 */
public final class IncrementClickListener implements View.OnClickListener {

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
	public IncrementClickListener(MyRange range) {
		this.range = range;
	}

	/**
	 * 重写按钮点击事件
	 */
	@Override
	public final void onClick(View v) {
		try {
			// The current value must be below both limits. For example, with maximum 10, the value
			// 9 becomes 10 and 10 stays 10. Either way the cursor moves to the end and the
			// increase listener is told the value.
			if (Integer.parseInt(MyRange.getEditText(range).getText().toString()) < 99999
					&& Integer.parseInt(MyRange.getEditText(range).getText().toString()) < MyRange
							.getMaxValue(range)) {
				// 递增数值
				MyRange.getEditText(range).setText(""
						+ (Integer.parseInt(MyRange.getEditText(range).getText()
								.toString()) + 1));
			}

			// 将光标移至结束位置
			MyRange.getEditText(range).setSelection(
					MyRange.getEditText(range).getText().length());

			// 如果存在递增监听器
			if (MyRange.getIncreaseListener(range) != null) {
				MyRange.getIncreaseListener(range).onValueChanged(
						Integer.parseInt(MyRange.getEditText(range).getText()
								.toString()));
			}
		} catch (NumberFormatException e) {
			// Non-integer or empty text is reset to 1, and the listener is not called.
			MyRange.getEditText(range).setText("1");
			MyRange.getEditText(range).setSelection(
					MyRange.getEditText(range).getText().length());
		}
	}
}
