package app.gamezone.rank.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Plays a live anchor's ring and pulse again each time they end, while the row is bound.
 */
public class AnchorLiveAnimatorListener extends AnimatorListenerAdapter {
    private final AnchorRankViewHolder holder;
    private final View avatar;
    private final View ring;
    private boolean canceled;

    public AnchorLiveAnimatorListener(AnchorRankViewHolder holder, View avatar, View ring) {
        this.holder = holder;
        this.avatar = avatar;
        this.ring = ring;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        canceled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!canceled && holder.rootView.getTag() == animation) {
            holder.startLiveAnimation(avatar, ring, 0);
        }
    }
}
