package survey.cover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The multiple-choice cover's submit button comes in with its animation; the cover's padding follows it. */
public class MultipleChoiceShowAnimListener extends AnimatorListenerAdapter {
    public final MultipleChoiceCoverPresenter presenter;

    public MultipleChoiceShowAnimListener(MultipleChoiceCoverPresenter presenter) {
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
