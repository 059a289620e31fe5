package com.yxcorp.gifshow.plugin;

import app.availability.AvailabilityChecker;
import app.client.log.model.event.ShareLogEvent;
import app.live.tab.session.ShareState;

/** The realtime log of shares: a share's log takes its state's parameters, then is sent. */
public interface RealtimeSharePlugin extends AvailabilityChecker {
    void processPhotoShareParams(ShareLogEvent log, ShareState state);

    void logShareNew(ShareLogEvent log, boolean realtime);
}
