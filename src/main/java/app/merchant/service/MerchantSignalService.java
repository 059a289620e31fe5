package app.merchant.service;

import com.google.gson.JsonObject;

import app.base.net.connection.ConnectionClient$StateListener;
import app.json.JsonUtils;
import app.live.connection.LongConnection;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

/**
 * The room's merchant signals ("LIVE_MERCHANT_SIGNAL_SERVICE"): the long connection's
 * "merchantSignal" messages, each read as the class of its signal type.
 */
public class MerchantSignalService implements ConnectionClient$StateListener {
    private final PublishSubject<JsonObject> signals = PublishSubject.create();

    public MerchantSignalService(LongConnection connection) {
        connection.addListener(this);
    }

    @Override
    public void onMessage(String type, JsonObject message) {
        if ("merchantSignal".equals(type) && message.has("payload")) {
            signals.onNext(message.getAsJsonObject("payload"));
        }
    }

    /** The signals of the type, read as the class. */
    public <T> Observable<T> observe(String signalType, Class<T> signalClass) {
        return signals.filter(payload -> payload.has("signalType")
                        && signalType.equals(payload.get("signalType").getAsString()))
                .map(payload -> JsonUtils.fromJson(payload.getAsJsonObject("signal").toString(), signalClass))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
