package app.camera.effects.controller;

import android.view.View;

/**
 * Builds the record mode tabs on the page's view once the page's views are set up.
 */
public class ModeTabsBuildRunnable implements Runnable {
    public final ScrollTabPresenter presenter;
    public final View view;

    public ModeTabsBuildRunnable(ScrollTabPresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void run() {
        presenter.bindTabGroup(view);
    }
}
