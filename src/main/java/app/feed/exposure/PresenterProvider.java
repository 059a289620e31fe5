/*
 * Supplies the presenter group that a component uses.
 */
package app.feed.exposure;

import app.home.popup.PresenterGroup;

public interface PresenterProvider {
    PresenterGroup getPresenterGroup();
}
