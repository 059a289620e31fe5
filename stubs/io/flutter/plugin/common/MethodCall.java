package io.flutter.plugin.common;

/**
 * Stand-in for Flutter's method call (the Flutter engine, a host program, can't be had here): a
 * call from the Dart side, its method's name and arguments.
 */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
