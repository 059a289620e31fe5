/*
 * Receives the share info produced once the draft is ready and calls the presenter's
 * navigateToShare with it. The call also passes the share info and activity captured at
 * construction, so two share infos reach the presenter: one fixed when the consumer was built, the
 * other arriving with the event.
 */
package kuaishan.edit.preview;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.base.gifshow.post.share.intent.ShareIntentHelper$ShareInfo;
import io.reactivex.functions.Consumer;

/**
 * The draft is ready to share: on to the publish screen.
 */
public class ShareStepConsumer implements Consumer<ShareIntentHelper$ShareInfo> {
    public final EditPreviewPresenter presenter;
    public final ShareIntentHelper$ShareInfo intentInfo;
    public final GifshowActivity activity;

    public ShareStepConsumer(EditPreviewPresenter presenter, ShareIntentHelper$ShareInfo intentInfo, GifshowActivity activity) {
        this.presenter = presenter;
        this.intentInfo = intentInfo;
        this.activity = activity;
    }

    @Override
    public void accept(ShareIntentHelper$ShareInfo shareInfo) throws Exception {
        presenter.navigateToShare(intentInfo, activity, shareInfo);
    }
}
