package app.core.search.result.api;

import app.core.search.result.action.CardActionInfo;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The actions of search cards: following (wanting to see) a long video, or not (followStatus 1 / 0). */
public interface ActionService {
    @FormUrlEncoded
    @POST("rest/n/search/card/follow")
    Observable<ApiResult<CardActionInfo>> updateFollowStatus(@Field("btnType") int btnType, @Field("followStatus") int followStatus,
            @Field("templateName") String templateName, @Field("id") String id);
}
