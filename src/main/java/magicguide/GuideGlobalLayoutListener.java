/*
 * Repositions the half-screen guide on every global layout so that its bottom edge meets the
 * root's bottom edge.
 */
package magicguide;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.yxcorp.gifshow.model.MagicEmoji.MagicFace;

/**
 * Keeps the half-screen guide at the bottom of the screen as the page lays out.
 */
public class GuideGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MagicGuidePresenter presenter;
    public final MagicFace magicFace;
    public final ViewGroup rootView;

    public GuideGlobalLayoutListener(MagicGuidePresenter presenter, MagicFace magicFace, ViewGroup rootView) {
        this.presenter = presenter;
        this.magicFace = magicFace;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        // A height of zero means the guide is not measured yet, so it is skipped until a later
        // pass.
        if (presenter.guideView != null && presenter.guideView.getHeight() > 0) {
            // For example, a root 1920 px high and a guide 600 px high put the guide at y = 1320.
            presenter.guideView.setY(rootView.getHeight() - presenter.guideView.getHeight());
        }
    }
}
