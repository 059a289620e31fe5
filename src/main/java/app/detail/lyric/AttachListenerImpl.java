/*
 * Shows the presenter's lyric view when its page attaches and hides it when it detaches. INVISIBLE
 * keeps the view's layout space, and both calls do nothing while lyricView is null.
 */
package app.detail.lyric;

import android.view.View;

import app.detail.attach.DetailAttachListener;

/**
 * The lyric line shows while its page is the one on screen.
 */
public class AttachListenerImpl implements DetailAttachListener {
    private final SingleLineLyricPresenter presenter;

    public AttachListenerImpl(SingleLineLyricPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPageAttached() {
        if (presenter.lyricView != null) {
            presenter.lyricView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageDetached() {
        if (presenter.lyricView != null) {
            presenter.lyricView.setVisibility(View.INVISIBLE);
        }
    }
}
