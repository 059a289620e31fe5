package app.process;

import android.app.Application;

import app.runtime.AppConfig;

/** Which of the app's processes this is. */
public final class ProcessUtil {
    private ProcessUtil() {
    }

    /** Whether this is the app's main process (the one named as its package). */
    public static boolean isMainProcess() {
        return AppConfig.getAppContext().getPackageName().equals(Application.getProcessName());
    }
}
