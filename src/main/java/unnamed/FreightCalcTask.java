/*
 * Background runnable that asks the freight calculator endpoint for a quote using the cart id, the
 * receiver's city id and the cart view's receiver id. It wraps the reply in a FreightResponse and
 * posts a FreightResultTask on the cart view's handler, so the display is updated on that
 * handler's thread.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderCartView;

/**
 * 在后台线程中计算运费
 */
final class FreightCalcTask implements Runnable {
    final CartActivityResultHandler listener;
    private ReceiverInfo receiverInfo;

    FreightCalcTask(CartActivityResultHandler cartActivityResultHandler, ReceiverInfo receiverInfo) {
        this.listener = cartActivityResultHandler;
        this.receiverInfo = receiverInfo;
    }

    @Override
    public final void run() {
        try {
            FreightResponse freightResponse = new FreightResponse(HttpClient.request(WeShopOrderCartView.getActivity(this.listener.cartView), ServerUrls.getBaseUrl(WeShopOrderCartView.getActivity(this.listener.cartView), "") + "/weshop/order/WsOrderCartYunfeiCalculator." + ServerUrls.extension + "?&cartId=" + WeShopOrderCartView.getCartId(this.listener.cartView) + "&cityId=" + this.receiverInfo.cityId + "&receiverId=" + WeShopOrderCartView.getReceiverId(this.listener.cartView) + ServerUrls.getCommonParams(WeShopOrderCartView.getActivity(this.listener.cartView)), 0, true, false));
            WeShopOrderCartView.getHandler(this.listener.cartView).post(new FreightResultTask(this, freightResponse));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
