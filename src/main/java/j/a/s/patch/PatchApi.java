/*
 * Retrofit declarations of two form-encoded POST calls to the hot-fix endpoints, each answering
 * with an Observable of an ApiResult.
 */
package j.a.s.patch;

import com.kuaishou.gifshow.network.degrade.RequestTiming;

import app.api.response.ActionResponse;
import app.core.patch.model.PatchQueryResult;
import app.network.response.ApiResult;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The hot-fix endpoints: the patch for this build, and a patch applied. */
public interface PatchApi {
    /**
     * Sends the tinkerId, the md5 of the patch in use and the request timing, and answers with a
     * PatchQueryResult.
     */
    @POST("/rest/n/patch/query")
    @FormUrlEncoded
    Observable<ApiResult<PatchQueryResult>> queryPatch(@Field("tinkerId") String tinkerId,
            @Field("patchMd5") String patchMd5, @Field("requestTiming") RequestTiming timing);

    /**
     * Reports, by tinkerId and patch version, that a patch was applied.
     */
    @POST("/rest/n/patch/applied")
    @FormUrlEncoded
    Observable<ApiResult<ActionResponse>> reportPatchApplied(@Field("tinkerId") String tinkerId,
            @Field("patchVersion") String patchVersion);
}
