/*
 * Collects a share request's handlers and interceptors, then hands them with the request to a new
 * ShareFlow when execute runs. Handlers keep their insertion order, and a repeated key replaces
 * the earlier handler. Both add methods return this for chaining.
 */
package app.framework.share;

import app.share.ShareCallback;
import app.share.ShareFlow;
import app.share.builder.ShareRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Runs one share request: its handlers by key and its interceptors, then the share flow. */
public class ShareExecutor {
    public final ShareRequest request;
    public final Object callback;
    public final Map<String, Object> handlers = new LinkedHashMap<>();
    public final List<Object> interceptors = new ArrayList<>();
    public ShareFlow flow;

    public ShareExecutor(ShareRequest request, Object callback) {
        this.request = request;
        this.callback = callback;
    }

    public ShareExecutor addHandler(String key, Object handler) {
        handlers.put(key, handler);
        return this;
    }

    public ShareExecutor addInterceptor(Object interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public void execute() {
        // Each call makes a new flow in the default share section and stores it in flow, replacing
        // any earlier one.
        flow = new ShareFlow(request.activity, request, ShareFlow.ShareSection.SECTION_DEFAULT, handlers, interceptors);
        // A callback that is not a ShareCallback starts the flow with null.
        flow.start(callback instanceof ShareCallback ? (ShareCallback) callback : null);
    }
}
