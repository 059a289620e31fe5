package app.push.service;

/* Stand-in for the push SDK: its HTTP client. There is no push server here: every post answers with no body. */

import android.content.Context;

import java.util.TreeMap;

public final class HttpHelper {
    /** An answer: its status and body. */
    public static class Response {
        public final int code;
        public final String body;

        public Response(int code, String body) {
            this.code = code;
            this.body = body;
        }
    }

    private HttpHelper() {
    }

    public static Response post(Context context, String url, TreeMap<String, String> params) {
        return new Response(0, null);
    }
}
