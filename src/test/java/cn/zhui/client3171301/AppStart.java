/*
 * Saves one rendered frame of the app's first screen: main is started through TestSupport, and its
 * window is laid out at a fixed 480×800. NATIVE graphics mode lets the Canvas draw real pixels
 * into the PNG.
 */
package cn.zhui.client3171301;

import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the stub server, then main, until the home list has loaded; prints the
 * texts on the screen and saves a screenshot to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		main activity = TestSupport.startMain().get();
		View root = activity.getWindow().getDecorView();
		// The decor view must be measured and laid out before drawing; otherwise it has zero size
		// and the bitmap stays empty.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		System.out.println("Screen texts: " + TestSupport.texts(root));
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		FileOutputStream out = new FileOutputStream("target/start.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/start.png");
	}
}
