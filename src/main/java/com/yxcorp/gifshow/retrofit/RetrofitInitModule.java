package com.yxcorp.gifshow.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.yxcorp.retrofit.model.ResponseDeserializer;
import com.yxcorp.retrofit.model.ResponseSerializer;

import api.server.LocalApiServer;
import app.launch2.InitModuleBase;
import app.network.response.ApiResult;
import base.util.AppEnv;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app's Retrofit: its API interfaces over one OkHttp client, answers read as
 * {@link ApiResult}. The app's servers can't be had, so the client hands every request to the
 * local API stand-in ({@link LocalApiServer}); the base url is the setting "api.base.url".
 */
public class RetrofitInitModule extends InitModuleBase {
    public static String sVersion = "";

    private static Retrofit sRetrofit;

    @Override
    public void execute() {
        sVersion = AppEnv.VERSION;
        retrofit();
    }

    public static synchronized Retrofit retrofit() {
        if (sRetrofit == null) {
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(ApiResult.class, new ResponseDeserializer())
                    .registerTypeAdapter(ApiResult.class, new ResponseSerializer())
                    .create();
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new LocalApiServer()).build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.base.url", "http://localhost/"))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * The API interface, answered through the app's Retrofit as the IM SDK answers its callers: a
     * request goes from the main looper once the current message is done.
     */
    public static <T> T createOnMainLooper(Class<T> service) {
        Retrofit.Builder builder = retrofit().newBuilder();
        builder.callAdapterFactories().clear();
        return builder.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(
                io.reactivex.android.schedulers.AndroidSchedulers.mainThread())).build().create(service);
    }

    /** The API interface, answered through the app's Retrofit. */
    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }
}
