/*
 * Returns the app's API service interface as created by the Retrofit setup module; each call asks
 * the module again.
 */
package app.api.service;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

/** The app's API service. */
public final class ApiServices {
    private ApiServices() {
    }

    public static KwaiApiService getApiService() {
        return RetrofitInitModule.create(KwaiApiService.class);
    }
}
