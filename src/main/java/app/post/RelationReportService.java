package app.post;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Reports to the relation servers the share links that opened the app and the pages they opened.
 */
public interface RelationReportService {
    @FormUrlEncoded
    @POST("rest/n/relation/report/shareUrl")
    Observable<ApiResult<Object>> reportShareUrl(@Field("url") String url);

    @FormUrlEncoded
    @POST("rest/n/relation/report/openUrl")
    Observable<ApiResult<Object>> reportOpenUrl(@Field("url") String url);
}
