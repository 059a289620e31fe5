package app.live.recommend;

import app.live.log.tag.biz.LiveLogTag;
import app.live.util.LiveDebugLogger;

/** The ad report's callback of an ended ad stream's page: the report's end is logged. */
public class AdReportEndLogger implements Runnable {
    public static final AdReportEndLogger INSTANCE = new AdReportEndLogger();

    @Override
    public void run() {
        LiveDebugLogger.log(LiveLogTag.LIVE_AUDIENCE_CLOSE, "ad live end reported");
    }
}
