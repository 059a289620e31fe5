package app.main.feature.util.magic;

import app.main.feature.model.magicemoji.MagicEmojiResponse;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's magic faces.
 */
public interface MagicEmojiApi {
    /** The magic faces of a page type (0 video, 1 photo or live cover) and the face its entrance promotes. */
    @GET("/rest/n/magicFace/multi")
    Observable<ApiResult<MagicEmojiResponse>> magicEmoji(@Query("pageType") int pageType);
}
