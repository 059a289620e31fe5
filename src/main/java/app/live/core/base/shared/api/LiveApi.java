/*
 * Forwards live entry requests to the LiveEntryApiService held in SingletonRegistry, through one
 * shared instance. fetchCover also downloads the returned cover address into a fixed file in the
 * app cache folder. It then answers with a new ApiResult that keeps the server's result code and
 * error message.
 */
package app.live.core.base.shared.api;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.live.core.basic.pushclient.streamer.PrePushResponse;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.cache.AppCacheDir;
import app.live.core.base.shared.config.LiveEntryConfig;
import app.network.response.ApiResult;
import app.singleton.SingletonRegistry;
import io.reactivex.Observable;

/** The live entry's requests; the anchor's last cover comes back as a file of the cache. */
public class LiveApi {
    private static final LiveApi INSTANCE = new LiveApi();

    /** The server's answer for the anchor's last cover: its address. */
    public static class CoverResponse {
        @SerializedName("coverUrl")
        public String mCoverUrl;
    }

    public static LiveApi get() {
        return INSTANCE;
    }

    /**
     * The service is looked up on each call.
     */
    public LiveEntryApiService service() {
        return SingletonRegistry.get(LiveEntryApiService.class);
    }

    public Observable<ApiResult<LiveEntryConfig>> fetchConfig() {
        return service().fetchConfig();
    }

    /** Fetches the last cover into the cache folder. */
    public Observable<ApiResult<File>> fetchCover() {
        // In RxJava 2, map's function may throw, so a failed download or copy ends the stream with
        // onError. The download runs on whatever thread the upstream delivers on.
        return service().fetchCover().map(answer -> {
            ApiResult<File> result = new ApiResult<>();
            result.result = answer.result;
            result.errorMessage = answer.errorMessage;
            // data stays null when the request failed, carried no data, or had no cover address;
            // the result code and message are still copied.
            if (answer.isSuccess() && answer.data != null && answer.data.mCoverUrl != null) {
                // A single fixed name is used, and REPLACE_EXISTING lets each fetch overwrite the
                // last cover file.
                File file = new File(SingletonRegistry.get(AppCacheDir.class).getCacheDir(), "live_last_cover.jpg");
                // try-with-resources closes the connection's stream even when the copy throws.
                try (InputStream in = new URL(answer.data.mCoverUrl).openStream()) {
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                result.data = file;
            }
            return result;
        });
    }

    public Observable<ApiResult<PrePushResponse>> startPush(boolean hasStartInterceptor, boolean optionEnabled) {
        return service().startPush(hasStartInterceptor, optionEnabled);
    }
}
