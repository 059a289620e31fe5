/*
 * When the banner manager reports a change while it is disabled, hides the presenter's banner
 * view. Enabling the manager does not show the banner here.
 */
package app.checkin;

import android.view.View;

import app.pendant.banner.CheckInPromotionBannerManager;

/** The check-in banner is hidden while its manager is off. */
public class BannerStateListener implements CheckInPromotionBannerManager.Listener {
    public final CheckInBannerPresenter presenter;

    public BannerStateListener(CheckInBannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStateChanged(CheckInPromotionBannerManager manager) {
        // A presenter without a banner view is skipped.
        if (presenter.bannerView != null && !manager.enabled) {
            presenter.bannerView.setVisibility(View.GONE);
        }
    }
}
