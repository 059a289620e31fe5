package app.live.recommend;

import android.os.CountDownTimer;

/** Counts the seconds to the next page of recommended streams down, then refreshes. */
public class RecommendCountDownTimer extends CountDownTimer {
    public final LiveRecommendPart part;

    public RecommendCountDownTimer(LiveRecommendPart part, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.part = part;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        part.setCountdownText((int) ((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        part.refreshRecommendLives(false, false);
    }
}
