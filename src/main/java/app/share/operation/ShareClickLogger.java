package app.share.operation;

import app.detail.GameSwipeHintPresenter;

/** ShareStartListener under the name the topic cards' share flow gives it: logs the share's start. */
public class ShareClickLogger extends ShareStartListener {
    public ShareClickLogger(GameSwipeHintPresenter controller) {
        super(controller);
    }
}
