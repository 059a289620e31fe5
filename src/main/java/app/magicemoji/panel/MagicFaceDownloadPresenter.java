package app.magicemoji.panel;

import app.post.ResourceHelper;
import app.runtime.AppConfig;

/**
 * The magic panel's place on the record page.
 */
public final class MagicFaceDownloadPresenter {
    private MagicFaceDownloadPresenter() {
    }

    /** How far above the screen's bottom the panel's entries sit: over the page's bottom bar. */
    public static int getBottomOffset(AppConfig host) {
        return ResourceHelper.getBottomBarHeight();
    }
}
