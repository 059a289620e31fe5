package app.camera.discern;

import android.view.View;

/**
 * A tap on the identification button turns it on (and looks at the scene) or off.
 */
public class IdentifyButtonClickListener implements View.OnClickListener {
    public final IntelligentIdentifyPresenter presenter;

    public IdentifyButtonClickListener(IntelligentIdentifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        presenter.selected = !presenter.selected;
        presenter.refreshButtonState();
        if (presenter.selected) {
            IntelligentIdentifyPresenter.markGuideShown();
            presenter.refresh(true);
        } else {
            presenter.tearDown(true);
        }
    }
}
