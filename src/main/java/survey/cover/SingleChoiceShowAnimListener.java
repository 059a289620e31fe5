package survey.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The single-choice cover's submit button comes in with its animation; the cover's padding follows it. */
public class SingleChoiceShowAnimListener extends AnimatorListenerAdapter {
    public final SingleChoiceCoverPresenter presenter;

    public SingleChoiceShowAnimListener(SingleChoiceCoverPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        presenter.submitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.updateCoverPadding();
    }
}
