package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Flutter's method channel (the Flutter engine, a host program, can't be had here):
 * the named channel between a Flutter page's Dart code and the app. Calls from the page reach
 * the handler set on it (deliver); calls the app makes to the page are kept in sent, as no Dart
 * code runs here.
 */
public class MethodChannel {
    /** Answers the page's calls. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public final String name;
    public final List<MethodCall> sent = new ArrayList<>();
    private MethodCallHandler handler;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    /** The app calls the page's method. */
    public void invokeMethod(String method, Object arguments) {
        sent.add(new MethodCall(method, arguments));
    }

    /** The page calls the app: its handler answers through result (not implemented without one). */
    public void deliver(MethodCall call, Result result) {
        if (handler == null) {
            result.notImplemented();
        } else {
            handler.onMethodCall(call, result);
        }
    }
}
