package app.sogame.pay;

/**
 * A game's payment is being paid on the payment page.
 */
public class InPayingEvent {
    public final String uniqueSeq;

    public InPayingEvent(String uniqueSeq) {
        this.uniqueSeq = uniqueSeq;
    }
}
