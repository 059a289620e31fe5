package app.core.gateway.pay.util;

/* Stand-in for the payment SDK (gateway pay): its API settings (the default host). */

public class PayApiConfig {
    public static final PayApiConfig DEFAULT = new PayApiConfig("https://www.pay.example");
    public final String host;

    public PayApiConfig(String host) {
        this.host = host;
    }
}
