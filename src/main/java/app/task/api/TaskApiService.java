package app.task.api;

import com.kuaishou.gifshow.network.degrade.RequestTiming;
import com.yxcorp.gifshow.task.entity.TaskJob;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The task API: the client reports its task totals and gets the task settings back.
 */
public interface TaskApiService {
    @POST("/rest/n/task/report")
    @FormUrlEncoded
    Observable<ApiResult<TaskJob>> uploadEvents(@Field("clientTime") String clientTime,
            @Field("events") String events, @Field("requestTiming") RequestTiming requestTiming);
}
