/*
 * Stateless static helpers shared across screens: dp-to-pixel conversion, a network check, a login
 * gate that prompts with a dialog, drawable lookup by name, price formatting, JPEG compression and
 * a short hash string. Only checkLogin reads outside state, through ServerUrls.loginStr.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zhui.client3171301.BaseActivity;

/**
 * 显示与状态工具
 */
public final class DisplayUtil {

	public static int dipToPx(Context context, float dip) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 15 dp at density 1.5 gives
		// 22.5, plus 0.5 is 23.0, which casts to 23 instead of 22.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static boolean isConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// When there is no active network, getActiveNetworkInfo gives null, which counts as not
		// connected.
		return info != null && info.isConnected();
	}

	public static boolean checkState(Context context) {
		return isConnected(context);
	}

	/**
	 * 未登录时提示登录并返回 false
	 */
	public static boolean checkLogin(BaseActivity activity) {
		// Any non-empty loginStr passes. Otherwise the dialog is shown and false comes back at
		// once, before the user picks a button.
		if (ServerUrls.loginStr.length() > 0) {
			return true;
		}
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(R.string.need_login)
				.setPositiveButton(R.string.login, (dialog, which) -> activity.startActivity(new android.content.Intent(activity, cn.zhui.client3171301.LoginActivity.class)))
				.setNegativeButton(R.string.close, null)
				.show();
		return false;
	}

	public static int getDrawableId(Context context, String name) {
		// getIdentifier returns 0 when no drawable has that name.
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * 价格保留两位小数；不是数字时原样返回
	 */
	public static String formatPrice(String price) {
		try {
			// Locale.US keeps a dot as the decimal separator: "12.5" becomes "12.50" and "3.456"
			// becomes "3.46".
			return String.format(java.util.Locale.US, "%.2f", Double.parseDouble(price));
		} catch (NumberFormatException e) {
			return price;
		}
	}

	/**
	 * 把图片压成 JPEG 用于上传；highQuality 为 false 时质量 80
	 */
	public static byte[] compressBitmap(android.graphics.Bitmap bitmap, boolean highQuality) {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, highQuality ? 100 : 80, out);
		return out.toByteArray();
	}

	/**
	 * 图标缓存文件名用的摘要
	 */
	public static String hash(String text) {
		// A negative hash prints as eight hex digits, so a hash of -1 gives "ffffffff".
		return Integer.toHexString(text.hashCode());
	}
}
