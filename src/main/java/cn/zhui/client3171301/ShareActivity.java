/*
 * Prefills an editable text from the "Title" extra, loads the "ImageURL" image into a preview, and
 * sends the edited text through the system chooser.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import unnamed.ImageLoader;

/**
 * 分享界面：显示标题和第一张图片，把编辑后的文字交给系统的发送程序
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		final EditText text = (EditText) findViewById(R.id.share_text);
		ImageView image = (ImageView) findViewById(R.id.share_image);
		text.setText(getIntent().getStringExtra("Title"));
		// The preview image is requested at 200 by 200.
		new ImageLoader().loadImage(this, getIntent().getStringExtra("ImageURL"), image, 200, 200, null, 0);
		findViewById(R.id.share_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the text is sent; the image appears on this screen but is not attached.
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
				startActivity(Intent.createChooser(send, getString(R.string.cd_share)));
			}
		});
	}
}
