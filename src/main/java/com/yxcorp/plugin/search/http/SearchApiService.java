package com.yxcorp.plugin.search.http;

import com.yxcorp.plugin.search.response.PymkResponse;
import com.yxcorp.plugin.search.response.SearchResultResponse;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import j.a.b.a.k1.PresetResponse;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The search API: a page's preset words, and the results of a keyword (of one filter, one page at a time). */
public interface SearchApiService {
    @GET("rest/n/search/preset")
    Observable<ApiResult<PresetResponse>> getPresetWords(@Query("count") int count, @Query("pageSource") int pageSource);

    /** Users recommended to the viewer, a page at a time (prsid from the page before). */
    @FormUrlEncoded
    @POST("rest/n/search/recommendUsers")
    Observable<ApiResult<PymkResponse>> recommendUsers(@Field("keyword") String keyword, @Field("count") int count,
            @Field("prsid") String prsid);

    @FormUrlEncoded
    @POST("rest/n/search/result")
    Observable<ApiResult<SearchResultResponse>> search(@Field("keyword") String keyword, @Field("filter") String filter,
            @Field("source") String source, @Field("pcursor") String pcursor);
}
