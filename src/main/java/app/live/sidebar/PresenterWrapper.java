package app.live.sidebar;

import mvps.presenter.PresenterManager;

/**
 * A presenter that runs the one it wraps, for items of type T: a page keeps it as its presenter
 * of one item.
 */
public class PresenterWrapper<T> extends PresenterManager {
    public final PresenterManager wrapped;

    public PresenterWrapper(PresenterManager wrapped) {
        this.wrapped = wrapped;
        add(wrapped);
    }
}
