/*
 * A tap on the guide's close button logs the close and tears the guide down.
 */
package magicguide;

import android.view.View;

import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

import app.base.main.camera.ktv.helper.log.AnimationUtils2;

/**
 * The guide's close button closes it.
 */
public class CloseClickListener implements View.OnClickListener {
    public final MagicGuidePresenter presenter;
    public final MagicFace magicFace;

    public CloseClickListener(MagicGuidePresenter presenter, MagicFace magicFace) {
        this.presenter = presenter;
        this.magicFace = magicFace;
    }

    @Override
    public void onClick(View view) {
        // Logging comes first, because releasePlayer removes the guide view and clears guideView.
        AnimationUtils2.logGuideClose(magicFace); presenter.releasePlayer();
    }
}
