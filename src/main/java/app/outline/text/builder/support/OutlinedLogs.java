package app.outline.text.builder.support;

import app.core.utility.Logger;
import app.helper.CommonHelper;

/**
 * Logs a mini game's exception with its message.
 */
public final class OutlinedLogs {
    private OutlinedLogs() {
    }

    public static void logExceptionGame(Throwable throwable, StringBuilder builder, Logger.LogLevel level, String tag) {
        CommonHelper.logExceptionGame(throwable, builder, level, tag);
    }
}
