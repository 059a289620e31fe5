/*
 * Builds per-business API clients: newBuilder names the biz, the builder may set subBiz, and build
 * wraps it in an ApiClient. Each post sends a form carrying biz, subBiz and the given params to a
 * path under the Retrofit base URL on its OkHttp client, then parses the JSON answer with Gson and
 * passes the result or error to the observer on the main thread.
 */
package app.framework.api.core.builder;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds small API clients for one business (biz and subBiz) that post forms to the app's servers
 * through its HTTP client and hand the JSON answer, read as the given class, to an observer on
 * the main thread.
 */
public class ApiFactory {
    public static Builder newBuilder(String biz) {
        return new Builder(biz);
    }

    public static class Builder {
        public final String biz;
        public String subBiz;
        public boolean flagEnabled;
        public Object config;

        public Builder(String biz) {
            this.biz = biz;
        }

        public ApiClient build() {
            return new ApiClient(this);
        }
    }

    public static class ApiClient {
        public final Builder builder;
        /**
         * OkHttp callbacks arrive on a background thread; posting through this handler moves every
         * observer call to the main thread.
         */
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        ApiClient(Builder builder) {
            this.builder = builder;
        }

        public <T> void post(String path, Map<String, String> params, Class<T> type, Observer<? super T> observer) {
            // biz always goes first; subBiz only when set.
            FormBody.Builder form = new FormBody.Builder().add("biz", builder.biz);
            if (builder.subBiz != null) {
                form.add("subBiz", builder.subBiz);
            }
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Params with null values are left out of the form.
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            HttpUrl base = RetrofitInitModule.retrofit().baseUrl();
            // The leading slash is stripped so the path resolves under the base URL's path instead
            // of replacing it: a base ending in /rest/ with "/n/x" gives /rest/n/x, not /n/x.
            Request request = new Request.Builder().url(base.resolve(path.startsWith("/") ? path.substring(1) : path))
                    .post(form.build()).build();
            // onSubscribe comes first, as the Observer contract requires before onNext or onError.
            observer.onSubscribe(Disposables.empty());
            RetrofitInitModule.retrofit().callFactory().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Network failures reach the observer as onError on the main thread.
                    mainHandler.post(() -> observer.onError(e));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read in full on OkHttp's thread; a missing body counts as an
                    // empty string.
                    String body = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        // A non-2xx answer becomes an IOException of code and body, such as "500 "
                        // followed by the server's text.
                        IOException error = new IOException(response.code() + " " + body);
                        mainHandler.post(() -> observer.onError(error));
                        return;
                    }
                    final T answer;
                    try {
                        // JSON that doesn't fit the class ends in onError below instead of
                        // reaching onNext.
                        answer = new Gson().fromJson(body, type);
                    } catch (JsonParseException e) {
                        mainHandler.post(() -> observer.onError(e));
                        return;
                    }
                    // onNext and onComplete share one runnable so they stay in order on the main
                    // thread.
                    mainHandler.post(() -> {
                        observer.onNext(answer);
                        observer.onComplete();
                    });
                }
            });
        }
    }
}
