package app.gamezone.rank.item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Plays a live anchor's ring and pulse again each time they end, while the row is bound: like the
 * first round, each round waits 800 ms before the ring expands.
 */
public class AnchorLiveAnimatorListener extends AnimatorListenerAdapter {
    static final long ROUND_DELAY_MS = 800L;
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
            // The wait is the looper's, not the set's start delay, so that the main looper idles
            // between rounds.
            holder.rootView.postDelayed(() -> {
                if (!canceled && holder.rootView.getTag() == animation) {
                    holder.startLiveAnimation(avatar, ring, 0);
                }
            }, ROUND_DELAY_MS);
        }
    }
}
