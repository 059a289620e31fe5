/*
 * Holds an envelope's fields as public values set one by one through plain setters, with no
 * checks.
 */
package app.push.service;

/* Stand-in for the push SDK: a message envelope: its action, app, package, receiver and payload. */

import java.nio.ByteBuffer;

public class PushContainer extends PushMessage<PushContainer, Object> {
    public PushActionType action;
    public String appId;
    public String packageName;
    public PushTarget target;
    public PushMetaInfo metaInfo;
    public ByteBuffer payload;
    public boolean encrypted;
    public boolean requireAck;

    public void setTarget(PushTarget target) {
        this.target = target;
    }

    public void setPayload(ByteBuffer payload) {
        this.payload = payload;
    }

    public void setAction(PushActionType action) {
        this.action = action;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
