package com.yxcorp.gifshow.plugin.impl.prettify;

import com.google.gson.annotations.SerializedName;
import com.yxcorp.gifshow.model.FilterConfig;

import java.util.List;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's camera filters.
 */
public interface FilterApi {
    /** The filter list of a kind of page (VIDEO, LIVE). */
    @GET("/rest/n/camera/filter/list")
    Observable<ApiResult<FilterResponse>> filters(@Query("type") String type);

    class FilterResponse {
        @SerializedName("filters")
        public List<FilterConfig> mFilters;
    }
}
