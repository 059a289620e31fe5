package app.home.slide;

import androidx.core.util.Consumer;

import app.feed.exposure.HomeTab;

/** The tab the slide home settles on becomes its selected tab. */
public class TabSelectConsumer implements Consumer<HomeTab> {
    public final SlideHomeTabHostFragment host;

    public TabSelectConsumer(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void accept(HomeTab tab) {
        host.setSelectedTab(tab);
    }
}
