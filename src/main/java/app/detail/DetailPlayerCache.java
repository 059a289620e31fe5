package app.detail;

import app.detail.player.PreloadPlayerHelper;

/** The players the detail pages keep ahead for their photos; a page going away drops them. */
public class DetailPlayerCache {
    public void clear() {
        PreloadPlayerHelper.clear();
    }
}
