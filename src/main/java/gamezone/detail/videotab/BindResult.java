package gamezone.detail.videotab;

import com.kuaishou.gamezone.model.response.GzoneGameBannerResponse;

import gamezone.model.response.SubscribeInfo;

/**
 * A game page's header data and the user's subscription, as they came together.
 */
public class BindResult {
    public GzoneGameBannerResponse bannerResponse;
    public SubscribeInfo subscribeInfo;
}
