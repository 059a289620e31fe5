package app.home.slide;

import org.greenrobot.eventbus.EventBus;

import app.framework.core.preload.event.PlaceholderEvent;

/** Before its pager first lays out, the slide home's drawn placeholder is announced. */
public class PreFirstLayoutListener implements Runnable {
    public final SlideHomeTabHostFragment host;

    public PreFirstLayoutListener(SlideHomeTabHostFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new PlaceholderEvent());
    }
}
