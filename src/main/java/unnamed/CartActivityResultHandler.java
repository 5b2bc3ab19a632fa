/*
 * Handles the result that comes back under request code 60234 when result code 10002 or 10003
 * carries a ReceiverInfo. It shows that receiver's name line and address on the cart view, hides
 * the hint, and stores the receiver and its id. Only when the id differs from the last one seen
 * does it start a FreightCalcTask thread to requote freight.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopOrderCartView;

/**
 * 界面间跳转数据处理
 */
public final class CartActivityResultHandler implements ActivityResultCallback {
    final WeShopOrderCartView cartView;

    public CartActivityResultHandler(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other request or result code is ignored, and the intent is read only inside this
        // branch.
        if (requestCode == 60234 && (resultCode == 10002 || resultCode == 10003)) {
            ReceiverInfo receiverInfo = (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo");
            if (receiverInfo != null) {
                WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
                WeShopOrderCartView.getReceiverHintView(this.cartView).setVisibility(View.GONE);
                String receiver = WeShopOrderCartView.getActivity(this.cartView).getResources().getString(R.string.order_cart_receiver);
                // The mobile number is preferred over the phone number; when both are empty, the
                // name line keeps its previous text.
                if (!receiverInfo.mobile.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(receiver + " " + receiverInfo.name + "  " + receiverInfo.mobile);
                } else if (!receiverInfo.phone.equals("")) {
                    WeShopOrderCartView.getReceiverNameView(this.cartView).setText(receiver + " " + receiverInfo.name + "  " + receiverInfo.phone);
                }
                WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(receiverInfo.address);
                // The id is stored before the freight thread starts, because FreightCalcTask reads
                // the receiver id back from the view.
                WeShopOrderCartView.setReceiverId(this.cartView, receiverInfo.id);
                WeShopOrderCartView.getCartInfo(this.cartView).receiver = receiverInfo;
                // Picking the same receiver again does not send a second freight request.
                if (WeShopOrderCartView.getLastReceiverId(this.cartView) != receiverInfo.id) {
                    WeShopOrderCartView.setLastReceiverId(this.cartView, receiverInfo.id);
                    new Thread(new FreightCalcTask(this, receiverInfo)).start();
                }
            }
        }
    }
}
