package app.middleware.logger.azeroth.init;

/* Stand-in for the logging SDK (azeroth): the values the SDK is started with (the service token). */

public class InitCommonParams {
    public String getServiceToken() {
        return "";
    }
}
