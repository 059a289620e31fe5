package app.live.core.audience.play.slide;

import app.live.slide.JalraTraListener;

/**
 * The slide list the live room is a page of; its listeners hear of page changes.
 */
public interface JalraTraService {
    void addListener(JalraTraListener listener);

    void removeListener(JalraTraListener listener);
}
