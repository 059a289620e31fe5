package com.yxcorp.gifshow.retrofit.service;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import net.response.OperationResult;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The app's general API.
 */
public interface KwaiApiService {
    /** Marks a followed user as a special (favourite) follow. */
    @POST("/rest/n/relation/favorite/add")
    @FormUrlEncoded
    Observable<ApiResult<OperationResult>> addFavoriteFollow(@Field("favoriteUserId") String userId);
}
