/*
 * On click, calls the send listener and then hides the soft keyboard for the input view's window.
 * With no send listener set, the click does nothing, not even hiding the keyboard.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.component.MySendMessage;

/**
 * 发送信息点击监听器
 */
public final class SendMessageClickListener implements View.OnClickListener {

	/**
	 * 发送信息对象
	 */
	private MySendMessage sendMessage;

	/**
	 * 构造方法
	 * 
	 * @param sendMessage
	 *            发送信息对象
	 */
	public SendMessageClickListener(MySendMessage sendMessage) {
		this.sendMessage = sendMessage;
	}

	@Override
	public final void onClick(View v) {
		// 若发送信息监听器存在
		if (MySendMessage.getSendListener(sendMessage) != null) {
			MySendMessage.getSendListener(sendMessage).onSend();

			// 强制隐藏键盘
			MySendMessage.getInputMethodManager(sendMessage)
					.hideSoftInputFromWindow(
							MySendMessage.getInputView(sendMessage).getWindowToken(), 0);
		}
	}
}
