package cn.zhui.client3171301;

import android.app.Activity;

/**
 * 相册（item-detail 区域的完整版本合并时替换这个最小版本）
 */
public class AlbumActivity extends Activity {
}
