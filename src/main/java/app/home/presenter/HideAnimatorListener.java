package app.home.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Once the floating icon has faded out, it is gone (and opaque again for its next showing).
 */
public class HideAnimatorListener extends AnimatorListenerAdapter {
    public final RetentionActivityIconPresenter presenter;

    public HideAnimatorListener(RetentionActivityIconPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (presenter.iconView != null) {
            presenter.iconView.setVisibility(View.GONE);
            presenter.iconView.setAlpha(1f);
        }
    }
}
