package app.core.gateway.pay.util;

/* Stand-in for the payment SDK (gateway pay): its JSON (Gson). */

import com.google.gson.Gson;

public final class PayJson {
    public static final Gson INSTANCE = new Gson();

    private PayJson() {
    }
}
