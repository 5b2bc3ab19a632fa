/*
 * Builds a phone-number and verification-code login form in code, with send-code and login buttons
 * and two link texts. Each listener receives the view and reads the inputs, the send-code button
 * and the activity through the static accessors. activity stays null until bind is called, so bind
 * must come before any click that uses getActivity or getInputMethodManager.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.FirstUrlClickListener;
import unnamed.LoginMessageDismissListener;
import unnamed.PhoneLoginClickListener;
import unnamed.SecondUrlClickListener;
import unnamed.SendCodeClickListener;

/**
 * 手机验证码登录
 */
public class WeShopLoginView extends LinearLayout {
	private BaseActivity activity;
	private EditText phoneInput;
	private EditText codeInput;
	private TextView sendCodeButton;
	/**
	 * Created on the constructing thread; runnables posted to it run on that thread.
	 */
	private Handler uiHandler = new Handler();

	public WeShopLoginView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		phoneInput = new EditText(context);
		phoneInput.setHint(2131165559);
		// TYPE_CLASS_PHONE makes the soft keyboard show a phone keypad.
		phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		addView(phoneInput);
		codeInput = new EditText(context);
		codeInput.setHint(R.string.code_hint);
		addView(codeInput);
		sendCodeButton = new Button(context);
		// Kept as a field so a listener can change this button later through getSendCodeButton.
		sendCodeButton.setText(2131165630);
		sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		addView(sendCodeButton);
		Button login = new Button(context);
		login.setText(2131165228);
		login.setOnClickListener(new PhoneLoginClickListener(this));
		addView(login);
		TextView first = new TextView(context);
		first.setText(R.string.login_first_link);
		first.setOnClickListener(new FirstUrlClickListener(this));
		addView(first);
		TextView second = new TextView(context);
		second.setText(R.string.login_second_link);
		second.setOnClickListener(new SecondUrlClickListener(this));
		addView(second);
	}

	public void bind(BaseActivity activity) {
		this.activity = activity;
	}

	public static BaseActivity getActivity(WeShopLoginView v) {
		return v.activity;
	}

	public static EditText getPhoneInput(WeShopLoginView v) {
		return v.phoneInput;
	}

	public static EditText getCodeInput(WeShopLoginView v) {
		return v.codeInput;
	}

	public static TextView getSendCodeButton(WeShopLoginView v) {
		return v.sendCodeButton;
	}

	/**
	 * Dereferences activity, so this fails with a null pointer until bind has run.
	 */
	public static InputMethodManager getInputMethodManager(WeShopLoginView v) {
		return (InputMethodManager) v.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static Handler getUiHandler(WeShopLoginView v) {
		return v.uiHandler;
	}

	/**
	 * The close button's listener is given this view.
	 */
	public static void showMessage(WeShopLoginView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(2131165224).setMessage(message)
				.setPositiveButton(R.string.close, new LoginMessageDismissListener(v)).show();
	}
}
