package app.core.utility.singleton;

import app.singleton.SingletonRegistry;

/** The app's singletons under the name some callers use: the one instance SingletonRegistry keeps of a type. */
public final class Singleton {
    private Singleton() {
    }

    public static <T> T get(Class<T> type) {
        return SingletonRegistry.get(type);
    }
}
