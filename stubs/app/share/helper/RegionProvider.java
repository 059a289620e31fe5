package app.share.helper;

/* Stand-in for the push SDK: the region its servers are picked by (none known here). */

import android.content.Context;

public class RegionProvider {
    private static RegionProvider instance;

    public static synchronized RegionProvider getInstance(Context context) {
        if (instance == null) {
            instance = new RegionProvider();
        }
        return instance;
    }

    public String getRegion() {
        return null;
    }
}
