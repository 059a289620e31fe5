package app.live.core.show.context.link;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import app.live.basic.web.LiveWebUtils;

/** Opens a link of the live room in a web sheet over it (as LiveWebUtils does). */
public final class LiveLinkOpener {
    private LiveLinkOpener() {
    }

    public static LiveWebUtils.SheetStyle getDefaultParams() {
        return LiveWebUtils.getDefaultSheetStyle();
    }

    public static void open(Activity activity, FragmentManager fragmentManager, String url, String tag, String source,
            LiveWebUtils.SheetStyle style, String pageType, float dimAmount) {
        LiveWebUtils.openWebSheet(activity, fragmentManager, url, tag, source, style, pageType, dimAmount);
    }
}
