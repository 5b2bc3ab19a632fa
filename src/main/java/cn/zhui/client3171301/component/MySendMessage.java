/*
 * Message composer made of a text box and a send button in one row. The click is handled by
 * SendMessageClickListener, which gets this view. That listener can reach the registered send
 * listener, the input view and the system input method manager through the static getters. getText
 * and setMessage read and replace the typed text.
 */
package cn.zhui.client3171301.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.zhui.client3171301.R;
import unnamed.SendMessageClickListener;

/**
 * 消息输入框和发送按钮
 */
public class MySendMessage extends LinearLayout {
	public interface OnSendListener {
		void onSend();
	}

	private EditText input;
	private OnSendListener sendListener;

	public MySendMessage(Context context) {
		this(context, null);
	}

	public MySendMessage(Context context, AttributeSet attrs) {
		super(context, attrs);
		input = new EditText(context);
		// Width 0 with weight 1 makes the input take all the width the button does not use.
		addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(context);
		// A fixed resource id, so the button can be found with findViewById.
		send.setId(R.id.message_send);
		send.setText(R.string.comment_send);
		send.setOnClickListener(new SendMessageClickListener(this));
		addView(send);
	}

	public void setSendListener(OnSendListener listener) {
		this.sendListener = listener;
	}

	public String getText() {
		return input.getText().toString();
	}

	public void setMessage(String message) {
		input.setText(message);
	}

	public static OnSendListener getSendListener(MySendMessage m) { return m.sendListener; }
	public static View getInputView(MySendMessage m) { return m.input; }

	public static InputMethodManager getInputMethodManager(MySendMessage m) {
		// Looks up the input method service from this view's context on every call; nothing is
		// cached.
		return (InputMethodManager) m.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
