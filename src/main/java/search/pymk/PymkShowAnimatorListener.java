/*
 * Makes the presenter's pymk view visible as soon as the animation it listens to begins.
 */
package search.pymk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The panel opens from nothing: shown as it starts. */
public class PymkShowAnimatorListener extends AnimatorListenerAdapter {
    private final SearchPymkPresenter presenter;

    public PymkShowAnimatorListener(SearchPymkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Setting visibility at the start rather than the end lets the opening frames be seen.
        presenter.pymkView.setVisibility(View.VISIBLE);
    }
}
