package app.share.operation;

import app.detail.GameSwipeHintPresenter;

/** ShareFinishListener under the name the topic cards' share flow gives it: logs the share's end. */
public class ShareResultLogger extends ShareFinishListener {
    public ShareResultLogger(GameSwipeHintPresenter controller) {
        super(controller);
    }
}
