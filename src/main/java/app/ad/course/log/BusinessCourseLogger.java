package app.ad.course.log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

import app.log.ClientLogger;

/** The business course list's logs: the button tapped, as it read when tapped. */
public final class BusinessCourseLogger {
    private BusinessCourseLogger() {
    }

    /** The button's name: live for a course on air, else followed or follow. */
    public static String getButtonName(int liveStatus, boolean following) {
        return liveStatus == 3 ? "LIVE" : following ? "FOLLOWED" : "FOLLOW";
    }

    public static void logClick(String action, Object elementParams, ClientContent.CustomV2 custom, Object contentPackage) {
        ClientLogger.logEvent(action, custom == null ? null : custom.index, custom == null ? null : custom.btnName);
    }
}
