package ad.detail.webpop;

import app.ad.client.AdLogBuilder;

import io.reactivex.functions.Consumer;

import java.util.Map;

/** Fills the close button's report with the client params the card's logs carry. */
public class CloseEventConsumer implements Consumer<Map<String, Object>> {
    public static final CloseEventConsumer INSTANCE = new CloseEventConsumer();

    @Override
    public void accept(Map<String, Object> params) throws Exception {
        AdLogBuilder builder = new AdLogBuilder();
        AdWebCardPresenter.configureWebView(builder);
        params.put("type", builder.clientParams.type);
    }
}
