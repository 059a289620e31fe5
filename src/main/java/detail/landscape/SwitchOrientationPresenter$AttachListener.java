package detail.landscape;

import app.detail.attach.DetailAttachListener;

/** The page's orientation follows the photo on screen: it goes back to portrait as the photo leaves. */
public class SwitchOrientationPresenter$AttachListener implements DetailAttachListener {
    private final SwitchOrientationPresenter presenter;

    public SwitchOrientationPresenter$AttachListener(SwitchOrientationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void becomesDetachedOnPageSelected() {
        presenter.exitLandscape();
    }
}
