/*
 * Applies the first face in the recommendation subject's latest list through the page, then enters
 * recognition mode.
 */
package app.camera.discern;

import android.view.View;

import com.yxcorp.gifshow.model.MagicEmoji;

import java.util.List;

import app.camera.magic.MagicFaceSelector;

/**
 * A tap on the recommendation tip applies the first recommended magic face.
 */
public class RecommendTipClickListener implements View.OnClickListener {
    public final IntelligentIdentifyPresenter presenter;

    public RecommendTipClickListener(IntelligentIdentifyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        List<MagicEmoji.MagicFace> faces = presenter.recommendController.recommendSubject.getValue();
        // If the list is missing or empty, or the page cannot select magic faces, the tap does
        // nothing at all, and recognition mode is not entered.
        if (faces != null && !faces.isEmpty() && presenter.fragmentContext instanceof MagicFaceSelector) {
            ((MagicFaceSelector) presenter.fragmentContext).selectMagicFace(faces.get(0));
            presenter.modeController.enterRecogMode();
        }
    }
}
