package app.runtime;

/**
 * The program the app runs in: whether it is a debug build.
 */
public interface AppHost {
    boolean isDebug();
}
