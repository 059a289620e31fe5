package app.live.audience.sharing;

import android.view.ViewTreeObserver;

/**
 * Once the icons are laid out, the first one hints that it can be shared to.
 */
public class ShareIconLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FansGroupSharePresenter presenter;

    public ShareIconLayoutListener(FansGroupSharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        presenter.wechatShareIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        presenter.wechatShareIcon.playHintAnimation();
    }
}
