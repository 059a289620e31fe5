package app.core.main.log.event;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/** A statistics event for the client log: its type and name, element and content. */
public class ClientStatEvent {
    public final int type;
    public final String name;
    public ClientEvent.ElementPackage elementPackage;
    public ClientContentWrapper.ContentWrapper contentWrapper;

    public ClientStatEvent(int type, String name) {
        this.type = type;
        this.name = name;
    }

    @Override
    public String toString() {
        return name + "(" + type + ")";
    }
}
