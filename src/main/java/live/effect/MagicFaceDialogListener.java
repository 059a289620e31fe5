package live.effect;

import com.yxcorp.gifshow.model.MagicEmoji;

import app.magic.listener.OnMagicFaceSelectListener;

/** A face picked in the panel goes on the push. */
class MagicFaceDialogListener implements OnMagicFaceSelectListener<MagicEmoji.MagicFace> {
    final MagicFacePresenter presenter;

    MagicFaceDialogListener(MagicFacePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(MagicEmoji.MagicFace face) {
        presenter.pushContext.setMagicFace(face);
    }
}
