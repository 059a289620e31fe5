/*
 * Closes the publish share guide by itself once its display time has passed after it shows.
 */
package app.detail.share;

import app.platform.async.AppSchedulers;
import app.platform.share.SharePanel;
import model.meta.ShareGuideConfig;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/** Once the publish share guide shows, it goes by itself after the guides' display time. */
public class PublishShareListener implements SharePanel.Listener {
    public final BaseSharePresenter presenter;

    public PublishShareListener(BaseSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShow() {
        // The duration comes from a new ShareGuideConfig rather than a page config. The timer is
        // kept in presenter.disposable, so PublishShareCallback can cancel it when a share goes
        // out.
        presenter.disposable = Observable.timer(new ShareGuideConfig().mDisplayDurationMs, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.MAIN)
                .subscribe(tick -> presenter.dismissShareDialog());
    }

    @Override
    public void onDismiss() {
    }
}
