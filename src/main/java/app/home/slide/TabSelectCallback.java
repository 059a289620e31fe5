package app.home.slide;

import app.main.core.homepage.initial.TabSelectEvent;
import io.reactivex.functions.Consumer;

/** The tab the slide home's launching intent names reaches the page. */
public class TabSelectCallback implements Consumer<TabSelectEvent> {
    public final SlideHomeTabHostFragment host;

    public TabSelectCallback(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void accept(TabSelectEvent event) {
        host.onInitialTabChanged(event);
    }
}
