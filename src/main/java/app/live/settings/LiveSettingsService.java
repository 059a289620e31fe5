package app.live.settings;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

import app.helper.CommonHelper;
import app.live.core.base.shared.api.LiveApi;
import app.live.core.base.shared.config.LiveEntryConfig;
import io.reactivex.internal.functions.Functions;

/** The live entry's settings from the server, fetched as the entry opens and kept. */
public class LiveSettingsService {
    public LiveEntryConfig config;

    public void fetch(RequestTiming timing) {
        CommonHelper.mapObservable(LiveApi.get().fetchConfig())
                .subscribe(answer -> config = answer, Functions.ERROR_CONSUMER);
    }
}
