package detail.reco;

import android.os.SystemClock;

import app.detail.attach.DetailAttachListener;

/** Leaving the photo's page ends its current stretch of play. */
public class RecoLogAttachListener implements DetailAttachListener {
    private final RecoLogPresenter presenter;

    public RecoLogAttachListener(RecoLogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void becomesDetachedOnPageSelected() {
        presenter.playTimeStat.stop(SystemClock.elapsedRealtime());
    }
}
