package app.core.gateway.pay;

/* Stand-in for the payment SDK (gateway pay): a way to pay (wallet app, card union, coins). */

public interface PayProvider {
    /** The provider's name as the pay server knows it. */
    String getName();
}
