package app.follow.config;

import java.util.function.Supplier;

import app.config.RemoteConfig;

/**
 * The follow tab's switches from the server's startup values.
 */
public final class FollowExperiments {
    /** 0: a follow page's red point always shows on the follow tab; else not while that page shows. */
    public static final Value<Integer> redPointStrategy = new Value<>(() -> RemoteConfig.getInt("followRedPointStrategy", 0));

    private FollowExperiments() {
    }

    /** A switch's value, read when asked. */
    public static final class Value<T> {
        private final Supplier<T> supplier;

        Value(Supplier<T> supplier) {
            this.supplier = supplier;
        }

        public T getValue() {
            return supplier.get();
        }
    }
}
