package app.detail.slideplay.comment.panel;

import app.log.proto.ClickLogPackage;
import io.reactivex.functions.Consumer;

/**
 * Marks a comment click's log as coming from the tagged (guided) comment entry.
 */
public final class CommentTagConsumer implements Consumer<ClickLogPackage> {
    public static final CommentTagConsumer INSTANCE = new CommentTagConsumer();

    private CommentTagConsumer() {
    }

    @Override
    public void accept(ClickLogPackage logPackage) throws Exception {
        CommentPanelPresenter.lockSlidePlay(logPackage);
    }
}
