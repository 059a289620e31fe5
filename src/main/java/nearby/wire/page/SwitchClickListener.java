/*
 * Turns the camera fragment to its other camera on a tap. With checkLogin set, a tap is ignored
 * while the presenter's fragment has no activity.
 */
package nearby.wire.page;

import android.view.View;

/** A tap on the switch button turns to the other camera. */
public class SwitchClickListener implements View.OnClickListener {
    public final NearbyWirePresenter presenter;
    public final boolean checkLogin;

    public SwitchClickListener(NearbyWirePresenter presenter, boolean checkLogin) {
        this.presenter = presenter;
        this.checkLogin = checkLogin;
    }

    @Override
    public void onClick(View view) {
        if (checkLogin && presenter.fragment.getActivity() == null) {
            return;
        }
        presenter.cameraFragment.switchCamera();
    }
}
