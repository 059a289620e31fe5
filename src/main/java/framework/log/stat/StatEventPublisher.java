package framework.log.stat;

import app.ext.model.log.StatLogService;
import app.ext.model.log.event.StatLogEvent;

/** Publishes a page's stat events (the app's StatLogService under the name list pages use). */
public class StatEventPublisher extends StatLogService {
    public void publish(StatLogEvent event) {
        report(event);
    }
}
