package app.pendant.banner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.singleton.SingletonRegistry;

/**
 * The check-in banner over the home feeds: it shows a sign-in activity's banner while allowed, not
 * folded away (now, or for that activity before); its listeners hear each change of state.
 */
public class CheckInPromotionBannerManager extends BannerManager {
    /** Told that the banner's state changed. */
    public interface Listener {
        void onStateChanged(CheckInPromotionBannerManager manager);
    }

    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public boolean shouldShow(SignInBanner banner) {
        return banner != null && enabled && !adsorbed
                && !SingletonRegistry.get(SignInService.class).getCommonParams(banner.activityId).mIsAdsorbedStatus;
    }

    public void notifyStateChanged() {
        for (Listener listener : listeners) {
            listener.onStateChanged(this);
        }
    }
}
