/*
 * Declares the server call that fetches a photo's share info for a share method and channel, with
 * extra parameters.
 */
package app.share.api;

import java.util.Map;

import app.network.response.ApiResult;
import app.share.response.ShareInfoResponse;
import io.reactivex.Observable;

/**
 * The share service of the app's server.
 */
public interface FtPublicApi {
    Observable<ApiResult<ShareInfoResponse>> requestShareInfo(String photoId, String expTag, String shareMethod,
            String shareChannel, Map<String, String> extParams);
}
