package app.core.gateway.pay.api;

/* Stand-in for the payment SDK (gateway pay): the config its API client is made with. */

import app.core.gateway.pay.util.PayApiConfig;

public class KwaiGatewayPayApiWrapper {
    public final PayApiConfig config;

    public KwaiGatewayPayApiWrapper(PayApiConfig config) {
        this.config = config;
    }
}
