package lib.base.app.reduce.helper;

import app.config.RemoteConfig;

/** Whether feeds offer "fewer like this", the state of the current reduce, and its config. */
public final class ReduceSettings {
    private static boolean sEnabled = true;
    private static boolean sReducing;

    private ReduceSettings() {
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isReducing() {
        return sReducing;
    }

    /** Marks a reduce popup as open (true) or closed. */
    public static void setReduceState(boolean reducing) {
        sReducing = reducing;
    }

    /** The negative feedback config kept under the type's simple name, or a default one. */
    public static <T> T getConfig(Class<T> type) {
        T config = RemoteConfig.getValue(type.getSimpleName(), type, null);
        if (config != null) {
            return config;
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
