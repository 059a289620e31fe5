package app.payment.listener;

import com.yxcorp.gifshow.model.response.PaymentConfigResponse;

/**
 * Told when the wallet's payment config changed.
 */
public interface PaymentConfigListener {
    void onConfigUpdated(PaymentConfigResponse response);
}
