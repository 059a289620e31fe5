package j.a.s.patch;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

/** The hot-fix endpoints of the app's servers. */
public class PatchService {
    private final PatchApi api = RetrofitInitModule.create(PatchApi.class);

    public PatchApi getApi() {
        return api;
    }
}
