package app.config;

/**
 * Global mutable flags. The static block sets the defaults, and nothing here resets them
 * afterwards.
 */
public class Settings2 {
    /** Debug builds turn checks that only log into failures. */
    public static boolean debug;
    public static boolean enabled;
    public static String logMode;
    public static int logLevel;
    public static String logTag;
    public static boolean verbose;
    public static boolean initialized;
    public static String appName;
    public static boolean crashReporting;
    /** The feed cards show their share button whether or not the photo is public. */
    public static boolean shareAlwaysVisible;

    static {
        Settings2.enabled = false;
        Settings2.logMode = "debug";
        Settings2.logLevel = 0;
        Settings2.logTag = "";
        Settings2.verbose = false;
        Settings2.initialized = false;
        Settings2.appName = "";
        Settings2.crashReporting = false;
    }

    public Settings2() {
        super();
    }
}
