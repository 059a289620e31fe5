package app.checkin;

import android.view.View;
import android.view.ViewTreeObserver;

/** Keeps the check-in banner's height once it is laid out, for when it shows again. */
public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View banner;
    public final CheckInBannerPresenter presenter;

    public LayoutListener(View banner, CheckInBannerPresenter presenter) {
        this.banner = banner;
        this.presenter = presenter;
    }

    @Override
    public void onGlobalLayout() {
        if (banner.getHeight() > 0) {
            presenter.bannerHeight = banner.getHeight();
            banner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
