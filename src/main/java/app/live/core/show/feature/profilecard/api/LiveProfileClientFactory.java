/*
 * Builds LiveProfileClient; each call goes to RetrofitInitModule.create.
 */
package app.live.core.show.feature.profilecard.api;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

/**
 * Makes the live profile card's client.
 */
public final class LiveProfileClientFactory {
    /**
     * Only the static factory method is used.
     */
    private LiveProfileClientFactory() {
    }

    public static LiveProfileClient create() {
        return RetrofitInitModule.create(LiveProfileClient.class);
    }
}
