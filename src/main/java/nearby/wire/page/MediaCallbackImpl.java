package nearby.wire.page;

import com.kwai.camerasdk.MediaCallback;

/** The camera's preview started: the cover over it goes. */
public class MediaCallbackImpl implements MediaCallback {
    public final NearbyWirePresenter presenter;

    public MediaCallbackImpl(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPreviewStarted() {
        presenter.coverView.setVisibility(android.view.View.GONE);
    }
}
