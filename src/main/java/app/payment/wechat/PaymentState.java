package app.payment.wechat;

/**
 * Which payment app the user went to pay in, if any.
 */
public enum PaymentState {
    NONE, WECHAT
}
