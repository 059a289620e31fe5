/*
 * Holds unregistration fields, each set directly without checks.
 */
package app.push.service;

/* Stand-in for the push SDK: an unregistration message. */

public class PushUnregistration extends PushMessage<PushUnregistration, Object> {
    public String packageName;
    public String reason;
    public String id;
    public boolean requireAck;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }
}
