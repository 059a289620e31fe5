package detail.ktvlyric;

import android.view.View;

import app.detail.attach.DetailAttachListener;

/** The lyric line shows while the photo's page is on screen and hides when it leaves. */
public class LyricAttachListener implements DetailAttachListener {
    private final KtvLyricPresenter presenter;

    public LyricAttachListener(KtvLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void becomesAttachedOnPageSelected() {
        if (presenter.lyricView != null) {
            presenter.lyricView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void becomesDetachedOnPageSelected() {
        if (presenter.lyricView != null) {
            presenter.lyricView.setVisibility(View.GONE);
        }
    }
}
