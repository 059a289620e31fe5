package app.capture;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.pagelog.PageInfo;

/**
 * The page an action was taken on, for the requests and logs it makes.
 */
public final class CaptureHelper {
    private CaptureHelper() {
    }

    public static PageInfo getPageInfo(GifshowActivity activity) {
        return activity;
    }
}
