package app.core.gateway.pay.auth;

/* Stand-in for the payment SDK (gateway pay): a third-party account a withdrawal is bound to. */

public interface AuthProvider {
    String getName();
}
