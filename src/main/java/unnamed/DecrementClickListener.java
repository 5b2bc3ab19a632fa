/*
 * Lowers a range field's number by one on click, never going below 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.component.MyRange;

/**
 * 递减按钮点击监听器
 */
public final class DecrementClickListener implements View.OnClickListener {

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
	public DecrementClickListener(MyRange range) {
		this.range = range;
	}

	/**
	 * 重写按钮点击事件
	 */
	@Override
	public final void onClick(View v) {
		try {
			// Only values above 1 are lowered, so 1 stays 1 and 0 stays as typed. The decrease
			// listener is still given the current value either way: 3 becomes 2 and reports 2,
			// while 1 reports 1.
			if (Integer.parseInt(MyRange.getEditText(range).getText().toString()) > 1) {
				// 递减数值
				MyRange.getEditText(range).setText(
						""
								+ (Integer.parseInt(MyRange.getEditText(range).getText()
										.toString()) - 1));

				// 将光标移至结束位置
				MyRange.getEditText(range).setSelection(
						MyRange.getEditText(range).getText().length());
			}

			// 如果存在递减监听器
			if (MyRange.getDecreaseListener(range) != null) {
				MyRange.getDecreaseListener(range).onValueChanged(
						Integer.parseInt(MyRange.getEditText(range).getText()
								.toString()));
			}
		} catch (NumberFormatException e) {
			// Text that is not an integer, including empty text, is reset to 1, and the listener
			// is not called.
			MyRange.getEditText(range).setText("1");
			MyRange.getEditText(range).setSelection(
					MyRange.getEditText(range).getText().length());
		}
	}
}
