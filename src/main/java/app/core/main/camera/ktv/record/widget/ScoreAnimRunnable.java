package app.core.main.camera.ktv.record.widget;

import com.yxcorp.gifshow.camera.ktv.record.widget.ScoreProgressLayout;

/**
 * Resets the score bar a finished recording left, as the next recording starts.
 */
public class ScoreAnimRunnable implements Runnable {
    public final ScoreProgressLayout progressLayout;

    public ScoreAnimRunnable(ScoreProgressLayout progressLayout) {
        this.progressLayout = progressLayout;
    }

    @Override
    public void run() {
        progressLayout.setProgress(0);
        progressLayout.pendingReset = false;
    }
}
