package com.yxcorp.gifshow.plugin.impl.payment;

import app.availability.AvailabilityChecker;

/**
 * Payments: the wallet, recharge and its configuration.
 */
public interface PaymentPlugin extends AvailabilityChecker {
    /** The wallet. */
    app.payment.PaymentManager getPaymentManager();
}
