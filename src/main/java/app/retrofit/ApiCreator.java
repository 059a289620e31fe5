package app.retrofit;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

/** Makes an API interface answered by the app's servers (here, their local stand-in). */
public class ApiCreator {
    /** The route config only names which server; the stand-in answers them all. */
    public static <T> T create(Object config, Class<T> service) {
        return RetrofitInitModule.create(service);
    }
}
