package app.log;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * A show to log: what was shown (element id and action), its type and extra text.
 */
public class ShowLogEvent {
    public final String elementId;
    public final String action;
    public int type = 1;
    public String extra;

    public ShowLogEvent(String elementId, String action) {
        this.elementId = elementId;
        this.action = action;
    }

    /** Writes the show to the client log. */
    public void log() {
        ClientEvent.ElementPackage element = new ClientEvent.ElementPackage();
        element.action2 = action;
        element.params = extra;
        ClientLogger.write("logShowEvent", elementId, null, type, element, null);
    }
}
