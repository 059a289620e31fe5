package app.pendant.banner;

/** The home's pendants and banners: its check-in banner. */
public class PendantViewManager {
    public final CheckInPromotionBannerManager checkInPromotionBannerManager = new CheckInPromotionBannerManager();
}
