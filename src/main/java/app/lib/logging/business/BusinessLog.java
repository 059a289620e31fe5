package app.lib.logging.business;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import app.log.ClientLogger;

/** A log of the business pages: its action, the profile visited, the custom fields and the element. */
public class BusinessLog {
    public final String action;
    public final int type;
    public final ProfilePackage profilePackage = new ProfilePackage();
    public final ClientEvent.ElementPackage elementPackage = new ClientEvent.ElementPackage();
    public ClientContent.CustomV2 custom;

    public BusinessLog(String action, int type) {
        this.action = action;
        this.type = type;
    }

    /** The business profile the log is about. */
    public static class ProfilePackage {
        public String visitedUserId = "";
    }

    /** A show of a business element. */
    public static class ShowLog extends BusinessLog {
        public ShowLog(String action, int type) {
            super(action, type);
        }
    }

    public BusinessLog setCustom(ClientContent.CustomV2 custom) {
        this.custom = custom;
        return this;
    }

    public void report() {
        elementPackage.action2 = action;
        elementPackage.type = type;
        ClientLogger.logEvent(action, profilePackage.visitedUserId, elementPackage.name,
                custom == null ? null : custom.conversionId);
    }
}
