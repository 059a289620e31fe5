package app.kit.base.helper;

import io.reactivex.ObservableEmitter;

/** Small steps callers inline: emitting a result once, joining a path. */
public final class InlineHelper {
    private InlineHelper() {
    }

    public static void emit(boolean success, ObservableEmitter emitter) {
        emitter.onNext(success);
        emitter.onComplete();
    }

    public static String concat(StringBuilder builder, String separator, String name) {
        return builder.append(separator).append(name).toString();
    }
}
