package app.base.main.log.event;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * A client log record: its kind, the action it records and the element it concerns.
 */
public class LogEvent {
    public final int type;
    public final String action;
    public ClientEvent.ElementPackage elementPackage;

    public LogEvent(int type, String action) {
        this.type = type;
        this.action = action;
    }
}
