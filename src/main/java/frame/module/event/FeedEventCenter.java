package frame.module.event;

import app.ext.model.log.StatLogService;
import app.ext.model.log.event.StatLogEvent;

/** Hands a feed's play events to the stat log. */
public class FeedEventCenter extends StatLogService {
    public void dispatch(StatLogEvent event) {
        report(event);
    }
}
