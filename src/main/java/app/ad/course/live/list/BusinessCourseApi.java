package app.ad.course.live.list;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The business live courses, a page at a time. */
public interface BusinessCourseApi {
    @GET("rest/n/business/course/live/list")
    Observable<ApiResult<BusinessCourseResponse>> liveCourses(@Query("pcursor") String cursor);
}
