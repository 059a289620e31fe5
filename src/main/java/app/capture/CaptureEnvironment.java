package app.capture;

import app.core.utility.Logger;

/**
 * What the capture (camera and effects) code shares: the handler its errors go to.
 */
public class CaptureEnvironment {

    public interface ErrorHandler {
        void handle(Throwable error);
    }

    /** Logs the error; the app may set another handler. */
    public static ErrorHandler errorHandler = error -> Logger.error("CaptureEnvironment", error);
}
