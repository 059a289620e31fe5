package app.featured;

import app.feed.exposure.HomeTab;

/**
 * One bottom tab of the nasa home: its position in the pager, its tab and its page.
 */
public class NasaTabInfo {
    public final int position;
    public final HomeTab tab;
    public final NasaTabPage page;

    public NasaTabInfo(int position, HomeTab tab, NasaTabPage page) {
        this.position = position;
        this.tab = tab;
        this.page = page;
    }
}
