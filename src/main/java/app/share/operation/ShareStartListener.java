package app.share.operation;

import app.detail.GameSwipeHintPresenter;

/** Told when a share starts: the share's controller on the page. */
public class ShareStartListener {
    public final GameSwipeHintPresenter controller;

    public ShareStartListener(GameSwipeHintPresenter controller) {
        this.controller = controller;
    }
}
