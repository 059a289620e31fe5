package detail.autoplay;

import j.a.a.listeners.BackPressListener;

/** Back presses on the home page reach the presenter (never consumed). */
public class AutoPlayBackPressListener implements BackPressListener {
    private final AutoPlayPresenter presenter;

    public AutoPlayBackPressListener(AutoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return presenter.handleBackPress();
    }
}
