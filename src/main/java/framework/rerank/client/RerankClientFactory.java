package framework.rerank.client;

import android.content.Context;

/** The app's one rerank client; none without a context. */
public final class RerankClientFactory {
    private static RerankClient client;

    private RerankClientFactory() {
    }

    public static synchronized RerankClient create(Context context) {
        if (context == null) {
            return null;
        }
        if (client == null) {
            client = new RerankClient();
        }
        return client;
    }
}
