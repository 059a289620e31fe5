package app.home.slide;

import app.feed.exposure.HomeTab;

/** Switches the slide home to a tab, when whoever asked to wait lets it. */
public class TabSelectAction implements Runnable {
    public final SlideHomeTabHostFragment host;
    public final HomeTab tab;

    public TabSelectAction(SlideHomeTabHostFragment host, HomeTab tab) {
        this.host = host;
        this.tab = tab;
    }

    @Override
    public void run() {
        host.selectTab(tab, true);
    }
}
