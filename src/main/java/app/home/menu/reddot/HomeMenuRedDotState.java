package app.home.menu.reddot;

import app.mvps.core.presenter.state.field.ObservableField;

/**
 * The side menu root's (1101) red dot state: changeObserver tells its watchers that the menu's
 * red dots changed.
 */
public class HomeMenuRedDotState {
    public final ObservableField<Boolean> changeObserver = new ObservableField<>(false);
}
