/*
 * Closes the share guide by itself once its configured display time has passed after it shows.
 */
package app.detail.share;

import app.platform.async.AppSchedulers;
import app.platform.share.SharePanel;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/** Once the share guide shows, it goes by itself after its config's display time. */
public class ShareGuideListener implements SharePanel.Listener {
    public final PhotoShareGuidePresenter presenter;

    public ShareGuideListener(PhotoShareGuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onShow() {
        // The timer is stored in shareDisposable so the presenter can cancel it. The dismissal is
        // observed on the main scheduler because it touches the dialog.
        presenter.shareDisposable = Observable.timer(presenter.shareGuideConfig.mDisplayDurationMs, TimeUnit.MILLISECONDS)
                .observeOn(AppSchedulers.MAIN)
                .subscribe(tick -> presenter.shareDialog.dismiss(true));
    }

    @Override
    public void onDismiss() {
    }
}
