package app.play.dispatch;

import j.a.a.listeners.BackPressListener;

/** Leaving by back stops network play (never consumes the press). */
public class DispatchBackPressInterceptor implements BackPressListener {
    private final AutoPlayDispatchPresenter presenter;

    public DispatchBackPressInterceptor(AutoPlayDispatchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onBackPressed() {
        return presenter.disableNetworkPlay();
    }
}
