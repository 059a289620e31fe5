package app.core.retrofit;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

/** Makes an API service for a server's config; every request goes through the app's Retrofit. */
public final class RetrofitFactory {
    private RetrofitFactory() {
    }

    public static Object create(Object config, Class<?> service) {
        return RetrofitInitModule.create(service);
    }
}
