package search.pymk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The panel closed to nothing: gone once it ends, and the row no longer asks for it. */
public class PymkHideAnimatorListener extends AnimatorListenerAdapter {
    private final SearchPymkPresenter presenter;

    public PymkHideAnimatorListener(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.pymkView.setVisibility(View.GONE);
        presenter.searchItem.mNeedShowPymk = false;
    }
}
