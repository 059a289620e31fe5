package magicguide;

import android.view.View;

/**
 * Starts the record page's guide animation once the camera is set up.
 */
public class ViewInitCallback implements Runnable {
    public final MagicGuidePresenter presenter;
    public final View view;

    public ViewInitCallback(MagicGuidePresenter presenter, View view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void run() {
        presenter.bindGuideView(view);
    }
}
