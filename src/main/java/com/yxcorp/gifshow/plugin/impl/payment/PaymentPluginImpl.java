/*
 * Exposes the app's wallet. One PaymentManagerImpl is built with the plugin and returned on every
 * getPaymentManager call.
 */
package com.yxcorp.gifshow.plugin.impl.payment;

import app.payment.PaymentManager;
import app.wallet.recharge.PaymentManagerImpl;

/**
 * The payment plugin: the app's wallet.
 */
public class PaymentPluginImpl implements PaymentPlugin {
    /**
     * Created once per plugin instance, so all callers share the same wallet manager.
     */
    private final PaymentManagerImpl paymentManager = new PaymentManagerImpl();

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public PaymentManager getPaymentManager() {
        return paymentManager;
    }
}
