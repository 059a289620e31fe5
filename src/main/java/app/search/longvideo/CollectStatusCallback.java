package app.search.longvideo;

import app.core.search.result.action.CardActionInfo;
import io.reactivex.functions.Consumer;

/** The answer to following a long video (followStatus 1) or not: shows its tip. */
public class CollectStatusCallback implements Consumer<CardActionInfo> {
    public final LongVideoCardPresenter presenter;
    public final int followStatus;

    public CollectStatusCallback(LongVideoCardPresenter presenter, int followStatus) {
        this.presenter = presenter;
        this.followStatus = followStatus;
    }

    @Override
    public void accept(CardActionInfo info) throws Exception {
        presenter.showCollectTip(followStatus, info);
    }
}
