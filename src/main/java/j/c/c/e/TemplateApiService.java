package j.c.c.e;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import app.network.response.ApiResult;
import io.reactivex.Observable;
import j.c.c.a.i.TemplateListResponse;
import j.c.c.a.i.TemplateSearchResult;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The server's KuaiShan templates: their groups, and the details of templates by id.
 */
public interface TemplateApiService {
    static TemplateApiService get() {
        return RetrofitInitModule.create(TemplateApiService.class);
    }

    @GET("/rest/n/kuaishan/template/list")
    Observable<ApiResult<TemplateListResponse>> getTemplateList();

    /** templateIds: the ids as a JSON array, "[a,b]". */
    @GET("/rest/n/kuaishan/template/detail")
    Observable<ApiResult<TemplateSearchResult>> getTemplateDetails(@Query("templateIds") String templateIds);
}
