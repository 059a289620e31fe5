package app.kuaishan.enter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.yxcorp.gifshow.model.MagicEmoji;

/**
 * Once the cover's image is asked for, the cover stands for the face; a cover whose image was
 * shown counts as shown once more.
 */
public class MagicFaceCoverControllerListener extends BaseControllerListener<Object> {
    public final MagicFaceCoverPresenter presenter;
    public final MagicEmoji.MagicFace face;

    public MagicFaceCoverControllerListener(MagicFaceCoverPresenter presenter, MagicEmoji.MagicFace face) {
        this.presenter = presenter;
        this.face = face;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        presenter.magicFace = face;
    }

    @Override
    public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
        presenter.setShowCount(presenter.getShowCount() + 1);
    }
}
