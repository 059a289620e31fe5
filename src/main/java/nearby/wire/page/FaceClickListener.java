package nearby.wire.page;

import android.view.View;

/** A tap on the face button takes the picked face off. */
public class FaceClickListener implements View.OnClickListener {
    public final NearbyWirePresenter presenter;
    public final boolean checkLogin;

    public FaceClickListener(NearbyWirePresenter presenter, boolean checkLogin) {
        this.presenter = presenter;
        this.checkLogin = checkLogin;
    }

    @Override
    public void onClick(View view) {
        if (checkLogin && presenter.fragment.getActivity() == null) {
            return;
        }
        presenter.cameraFragment.controller.selectFace(null);
    }
}
