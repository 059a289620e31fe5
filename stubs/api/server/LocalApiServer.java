package api.server;

import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for the app's servers, which can't be had: answers each request of the app's OkHttp
 * client on this machine, from the handler of its path and the data file's kept state, as the
 * servers' JSON ("result", "error_msg" and the data's fields). Nothing goes to the network.
 */
public class LocalApiServer implements Interceptor {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        ApiRequest request = new ApiRequest(chain.request());
        ApiHandler handler = ApiHandlers.find(request.path);
        int status = 200;
        JsonObject answer;
        if (handler == null) {
            status = 404;
            answer = error(ApiHandlers.RESULT_NOT_FOUND, "no handler for " + request.path);
        } else {
            try {
                answer = handler.handle(request, DataStore.get());
                answer.addProperty("result", ApiHandlers.RESULT_OK);
            } catch (ApiError e) {
                answer = error(e.code, e.getMessage());
            }
        }
        return new Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(status)
                .message(status == 200 ? "OK" : "Not Found")
                .body(ResponseBody.create(JSON, answer.toString()))
                .build();
    }

    private static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", code);
        answer.addProperty("error_msg", message);
        return answer;
    }
}
