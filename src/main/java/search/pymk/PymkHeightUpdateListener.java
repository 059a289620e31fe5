package search.pymk;

import android.animation.ValueAnimator;

/** Each frame of the panel opening or closing sets its height. */
public class PymkHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final SearchPymkPresenter presenter;

    public PymkHeightUpdateListener(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        presenter.onAnimationUpdate(animation);
    }
}
