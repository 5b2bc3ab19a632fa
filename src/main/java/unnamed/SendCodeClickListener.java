package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopLoginView;

public final class SendCodeClickListener implements View.OnClickListener {
	final WeShopLoginView loginView;

	public SendCodeClickListener(WeShopLoginView view) {
		loginView = view;
	}

	@Override
	public final void onClick(View view) {
		// Empty and wrong-length numbers get separate messages, and neither reaches the network.
		if (WeShopLoginView.getPhoneInput(loginView).getText().length() == 0) {
			Toast.makeText(WeShopLoginView.getActivity(loginView),
					2131165559, Toast.LENGTH_LONG).show();
			return;
		}

		// The number must be exactly 11 characters.
		if (WeShopLoginView.getPhoneInput(loginView).getText().length() != 11) {
			Toast.makeText(
					WeShopLoginView.getActivity(this.loginView),
					2131165560,
					Toast.LENGTH_LONG).show();
			return;
		}

		Thread thread = new Thread(new SendPhoneCodeRunnable(this));
		thread.start();
		// The 60-second countdown starts at once, whatever the send result. It runs on the pool,
		// so the minute it sleeps does not hold up the app's other tasks.
		AsyncTask countdownTask = new CodeCountdownTask(loginView);
		Integer[] seconds = new Integer[] { Integer.valueOf(60) };
		countdownTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) seconds);
	}
}
