package app.sogame.playstation.params;

/**
 * A game's payment request: the order it wants paid (the payment page's content).
 */
public class PayParams {
    public String data;
}
