package cn.zhui.client3171301;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import unnamed.HttpClient;
import unnamed.OrderApi;

/**
 * 分享界面：显示标题和第一张图片，把编辑后的文字交给系统的发送程序
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		final EditText text = (EditText) findViewById(R.id.share_text);
		final ImageView image = (ImageView) findViewById(R.id.share_image);
		text.setText(getIntent().getStringExtra("Title"));
		final String url = getIntent().getStringExtra("ImageURL");
		if (url != null && url.length() > 0) {
			new Thread(new Runnable() {
				public void run() {
					try {
						final Bitmap bitmap = HttpClient.download(ShareActivity.this,
								OrderApi.buildImageUrl(ShareActivity.this, url, 200, 200));
						runOnUiThread(new Runnable() {
							public void run() {
								image.setImageBitmap(bitmap);
							}
						});
					} catch (Exception e) {
						OrderApi.logError("ShareActivity", url, e);
					}
				}
			}).start();
		}
		findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
				startActivity(Intent.createChooser(send, getString(R.string.cd_share)));
			}
		});
	}
}
