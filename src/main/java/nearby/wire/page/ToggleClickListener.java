package nearby.wire.page;

import android.view.View;

/** A tap on the video toggle turns the video mode on or off. */
public class ToggleClickListener implements View.OnClickListener {
    public final NearbyWirePresenter presenter;
    public final boolean checkLogin;

    public ToggleClickListener(NearbyWirePresenter presenter, boolean checkLogin) {
        this.presenter = presenter;
        this.checkLogin = checkLogin;
    }

    @Override
    public void onClick(View view) {
        if (checkLogin && presenter.fragment.getActivity() == null) {
            return;
        }
        presenter.videoModeState.setEnabled(!presenter.videoModeState.isEnabled(), true);
    }
}
