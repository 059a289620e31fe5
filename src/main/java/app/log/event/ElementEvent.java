package app.log.event;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

/**
 * An element's log event: its type and action, about its content.
 */
public class ElementEvent {
    public final int type;
    public final int action;
    public ClientContent.ContentPackage contentPackage;

    public ElementEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }
}
