package app.detail.slideplay.comment.panel;

import app.log.proto.ClickLogPackage;
import io.reactivex.functions.Consumer;

/**
 * Marks a comment click's log as coming from the plain comment entry.
 */
public final class DefaultTagConsumer implements Consumer<ClickLogPackage> {
    public static final DefaultTagConsumer INSTANCE = new DefaultTagConsumer();

    private DefaultTagConsumer() {
    }

    @Override
    public void accept(ClickLogPackage logPackage) throws Exception {
        CommentPanelPresenter.unlockSlidePlay(logPackage);
    }
}
