package commercial.download;

import android.content.Context;

import java.io.File;

/** Where the ad SDK keeps its files: "ad_cache" in the app's cache directory (null without a context). */
public final class AdFileUtil {
    private AdFileUtil() {
    }

    public static File getCacheDir(Context context) {
        return context == null ? null : new File(context.getCacheDir(), "ad_cache");
    }
}
