package app.core.gifshow.util;

/** Loads the editor SDK once before its first use (its stand-in needs nothing loaded). */
public final class EditorSdkLoader {
    private static volatile boolean initialized;

    private EditorSdkLoader() {
    }

    public static void ensureInitialized() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
