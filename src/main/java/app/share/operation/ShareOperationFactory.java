package app.share.operation;

import app.detail.GameSwipeHintPresenter;
import app.share.ShareModel;
import app.share.builder.ShareBuilder;

/** OperationMapBuilder over a share builder's model: a photo share's operations by channel. */
public class ShareOperationFactory extends OperationMapBuilder {
    public ShareOperationFactory(GameSwipeHintPresenter controller, int pageId, ShareBuilder<?> builder) {
        super(controller, pageId, (ShareModel) builder.mExtras);
    }
}
