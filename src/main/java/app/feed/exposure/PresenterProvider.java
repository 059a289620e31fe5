package app.feed.exposure;

import app.feed.exposure.page.PresenterGroup;

/**
 * Gives callers the PresenterGroup this implementor exposes.
 */
public interface PresenterProvider {
    PresenterGroup getPresenterGroup();
}
