package app.live.core.audience.play.slide;

import app.live.slide.SlidePlayListener;

/**
 * The slide list the live room is a page of; its listeners hear of page changes.
 */
public interface SlidePlayService {
    void addListener(SlidePlayListener listener);

    void removeListener(SlidePlayListener listener);
}
