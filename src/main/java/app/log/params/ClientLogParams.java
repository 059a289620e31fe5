package app.log.params;

import com.kuaishou.client.log.content.packages.nano.ClientContent;

/**
 * A client log of an action (its type and status) in a session, about its content.
 */
public class ClientLogParams {
    public final int action;
    public final int type;
    public String sessionId;
    public int status;
    public ClientContent.ContentPackage contentPackage;

    public ClientLogParams(int action, int type) {
        this.action = action;
        this.type = type;
    }
}
