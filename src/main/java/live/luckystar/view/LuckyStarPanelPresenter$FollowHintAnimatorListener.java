package live.luckystar.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** The follow hint's animation (played once the anchor is followed) ends: the hint goes. */
public class LuckyStarPanelPresenter$FollowHintAnimatorListener extends AnimatorListenerAdapter {
    final LuckyStarPanelPresenter presenter;

    public LuckyStarPanelPresenter$FollowHintAnimatorListener(LuckyStarPanelPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        presenter.followHintAnimation.setVisibility(View.GONE);
    }
}
