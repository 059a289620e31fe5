package app.relation;

import app.ad.log.ExpTagHelper;

/** The red dot of new followers: how many there are, until the followers list is opened. */
public final class FollowerRedDotHelper {
    private FollowerRedDotHelper() {
    }

    public static int getRedDotCount() {
        return ExpTagHelper.getNewFansCount();
    }

    public static void clearRedDot() {
        ExpTagHelper.clearNewFans();
    }
}
