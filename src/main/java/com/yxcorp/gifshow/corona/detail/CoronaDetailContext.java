/*
 * Bundles what the detail presenters are injected with, each under a provider name. It also builds
 * the player for the photo together with a helper bound to it.
 */
package com.yxcorp.gifshow.corona.detail;

import com.smile.gifshow.annotation.provider.annotation.Provider;
import com.yxcorp.gifshow.corona.CoronaDetailLogger;
import com.yxcorp.gifshow.entity.QPhoto;

import corona.detail.player.module.DefaultDetailPlayerHelper;
import corona.detail.player.module.DetailPlayerHelper;
import corona.detail.player.module.PlayerModule;

/**
 * What a corona detail page hands its presenters: the photo, its player and the player's helper,
 * how the page was opened, and the page's logger.
 */
public class CoronaDetailContext {
    @Provider("CoronaDetail_PHOTO")
    public final QPhoto photo;
    @Provider("CoronaDetail_PLAYER_MODULE")
    public final PlayerModule playerModule;
    @Provider("CoronaDetail_START_PARAM")
    public final CoronaDetailStartParam startParam;
    @Provider("CORONA_DETAIL_LOGGER")
    public final CoronaDetailLogger logger;
    @Provider
    public final DetailPlayerHelper playerHelper;

    public CoronaDetailContext(QPhoto photo, CoronaDetailStartParam startParam, CoronaDetailLogger logger) {
        this.photo = photo;
        this.startParam = startParam;
        this.logger = logger;
        // The player module must exist before the helper can bind to its media player, so this
        // order matters.
        this.playerModule = new PlayerModule(photo);
        DefaultDetailPlayerHelper helper = new DefaultDetailPlayerHelper();
        // Binding here means each presenter given this context receives a helper already tied to
        // the page's player.
        helper.bindPlayer(playerModule.player.mediaPlayer);
        this.playerHelper = helper;
    }
}
