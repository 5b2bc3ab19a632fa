/*
 * Shows a non-cancelable dialog for the ZhuiInfo carried in the launching Intent, after an
 * optional vibration. The positive button hands that info to OpenMainClickListener and the
 * negative one goes to FinishClickListener.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;

import unnamed.FinishClickListener;
import unnamed.OpenMainClickListener;
import unnamed.ZhuiInfo;

/**
 * 新内容提醒对话框
 */
public class AlarmAlert extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhuiInfo info = (ZhuiInfo) getIntent().getSerializableExtra("ZhuiInfo");
		// Vibration is opt-in: a missing "vibrate" preference reads as false, so nothing vibrates
		// until the setting has been stored as true.
		if (getSharedPreferences("cn.zhui.client3171301_preferences", Context.MODE_PRIVATE).getBoolean("vibrate", false)) {
			((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
		}
		new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(info.newContent).setCancelable(false)
				.setPositiveButton(R.string.alarm_open, new OpenMainClickListener(this, info))
				.setNegativeButton(R.string.close, new FinishClickListener(this)).show();
	}
}
