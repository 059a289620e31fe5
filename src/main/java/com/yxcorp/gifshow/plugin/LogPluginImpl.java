/*
 * Serves both the log plugin and the realtime share plugin from one class that always reports
 * itself available, and hands each event to ClientLogger under a fixed name. For realtime shares,
 * processPhotoShareParams fills a log's params from the share state before logShareNew sends it.
 */
package com.yxcorp.gifshow.plugin;

import com.kwai.framework.model.feed.BaseFeed;

import app.client.log.model.event.ShareLogEvent;
import app.live.tab.session.ShareState;
import app.log.ClientLogger;

/** Reports the log module's named events through the app's logger. */
public class LogPluginImpl implements LogPlugin, RealtimeSharePlugin {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void logHiddenUserUnableToFollowToast() {
        ClientLogger.logCustomEvent("HIDDEN_USER_UNABLE_TO_FOLLOW_TOAST");
    }

    @Override
    public void logOldShareEvent(BaseFeed feed, String shareUrl, String optionUrl, int platformType, String channel,
            boolean addWatermark, String shareId) {
        // A null feed is still logged, with a null id.
        ClientLogger.logEvent("SHARE_OLD", feed != null ? feed.getId() : null, shareUrl, optionUrl, platformType, channel,
                addWatermark, shareId);
    }

    @Override
    public void processPhotoShareParams(ShareLogEvent log, ShareState state) {
        // state.target must be non-null here, while state.params may be null, in which case
        // shareUrl and source are left out.
        log.params.put("channel", state.target.getChannel());
        log.params.put("shareId", state.shareId);
        log.params.put("platformType", state.platformType);
        if (state.params != null) {
            log.params.put("shareUrl", state.params.shareUrl);
            log.params.put("source", state.params.source);
        }
    }

    @Override
    public void logShareNew(ShareLogEvent log, boolean realtime) {
        ClientLogger.logEvent("SHARE", realtime, log);
    }
}
