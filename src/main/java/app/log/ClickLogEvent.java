package app.log;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

/**
 * A click to log: the element's id and action, its parameters and what it was about.
 */
public class ClickLogEvent {
    public final String elementId;
    public final String action;
    public String moduleName;
    public String params;
    public String mParams;
    public int type = 1;
    public int mActionType;
    public ClientContent.ContentPackage contentPackage;
    public ClientEvent.ElementPackage elementPackage;

    public ClickLogEvent(String elementId, String action) {
        this.elementId = elementId;
        this.action = action;
    }

    /** A click of the given type and action, its element set afterwards. */
    public ClickLogEvent(int type, int actionType) {
        this("", "");
        this.type = type;
        this.mActionType = actionType;
    }

    /** Writes the click to the client log. */
    public void log() {
        ClientEvent.ElementPackage element = elementPackage != null ? elementPackage : new ClientEvent.ElementPackage();
        element.action2 = action;
        element.params = params != null ? params : mParams;
        ClientLogger.write("logClickEvent", elementId, moduleName, mActionType != 0 ? mActionType : type,
                element, contentPackage);
    }

    public void send() {
        log();
    }
}
