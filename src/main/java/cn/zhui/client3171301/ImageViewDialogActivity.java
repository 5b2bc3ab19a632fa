/*
 * Dialog-style screen that keeps the SourceID extra and wires its open button to
 * ImageDialogClickListener. Because the field is private, the id is available to that listener
 * only through getSourceId.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.os.Bundle;

import unnamed.ImageDialogClickListener;

/**
 * 图片预览对话框：确认后打开图片浏览
 */
public class ImageViewDialogActivity extends Activity {
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_dialog);
		sourceId = getIntent().getStringExtra("SourceID");
		findViewById(R.id.image_dialog_open).setOnClickListener(new ImageDialogClickListener(this));
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
