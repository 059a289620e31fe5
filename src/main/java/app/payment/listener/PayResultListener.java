package app.payment.listener;

/**
 * Told how a payment went: paid, or not (failed or cancelled).
 */
public interface PayResultListener {
    void onPaySuccess(long ksCoinAmount);

    void onPayFailure(Throwable error);

    void onPayCancel();
}
