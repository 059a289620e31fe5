package kwai.profile.header;

import app.main.core.widget.callback.StateListener;

/** The float button follows the profile's state: it is updated whenever the page's state changes. */
public class ProfileFloatBtnPresenter$ProfileStateListener implements StateListener {
    public final ProfileFloatBtnPresenter presenter;

    public ProfileFloatBtnPresenter$ProfileStateListener(ProfileFloatBtnPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(int state) {
        presenter.updateFloatBtnVisibility();
    }
}
