package app.sogame.pay;

/**
 * A game's payment ended: its code (1 paid), message and order.
 */
public class PayFinishEvent {
    public final String uniqueSeq;
    public final int code;
    public final String msg;
    public final String orderId;

    public PayFinishEvent(String uniqueSeq, int code, String msg, String orderId) {
        this.uniqueSeq = uniqueSeq;
        this.code = code;
        this.msg = msg;
        this.orderId = orderId;
    }
}
