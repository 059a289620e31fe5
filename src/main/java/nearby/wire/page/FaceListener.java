package nearby.wire.page;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.base.main.magic.listener.MagicFaceListener;

/** The face picked on the camera shows on the face button. */
public class FaceListener implements MagicFaceListener<MagicEmoji.MagicFace> {
    public final NearbyWirePresenter presenter;

    public FaceListener(NearbyWirePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMagicFaceSelected(MagicEmoji.MagicFace face) {
        presenter.bindFaceIcon(face);
    }
}
