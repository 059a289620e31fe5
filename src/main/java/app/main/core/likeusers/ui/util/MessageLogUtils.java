package app.main.core.likeusers.ui.util;

/** The message types as the logs name them. */
public final class MessageLogUtils {
    private MessageLogUtils() {
    }

    /** A message's type for the log's message package: the type itself, unknown ones (below 0) as 0. */
    public static int convertMessageType(int msgType) {
        return Math.max(msgType, 0);
    }
}
