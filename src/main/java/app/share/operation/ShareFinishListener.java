package app.share.operation;

import app.detail.GameSwipeHintPresenter;

/** Told when a share ends: the share's controller on the page. */
public class ShareFinishListener {
    public final GameSwipeHintPresenter controller;

    public ShareFinishListener(GameSwipeHintPresenter controller) {
        this.controller = controller;
    }
}
