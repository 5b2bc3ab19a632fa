/*
 * Receives the map SDK's general network and permission callbacks and logs each error code through
 * OrderApi.log. Both callbacks can show the same long toast. A network-state callback always shows
 * it. A permission callback shows it, and clears the application's permissionGranted flag, only
 * when the code is 0.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

public final class GeneralErrorListener implements MKGeneralListener {
    public final void onGetNetworkState(int error) {
        OrderApi.log("MyGeneralListener", "onGetNetworkState error is "
                + error);
        Toast
                .makeText(MyApplication.instance.getApplicationContext(),
                        MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int error) {
        OrderApi.log("MyGeneralListener", "onGetPermissionState error is "
                + error);
        if (error == 0) {
            Toast
                    .makeText(MyApplication.instance.getApplicationContext(),
                            MyApplication.instance.getString(2131165376), Toast.LENGTH_LONG)
                    .show();
            MyApplication.instance.permissionGranted = false;
        }
    }
}
