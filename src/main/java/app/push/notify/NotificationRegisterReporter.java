package app.push.notify;

import app.log.ClientLogger;
import j.w.d.l;

public class NotificationRegisterReporter {

    private final static String EVENT_REGISTER_REMOTE_NOTIFICATIONS_FAIL =
            "ks://register_remote_notifications_fail";

    /**
     * Sends the provider name and reason as one custom event. obj must not be null.
     */
    public void reportRegisterFail(PushProvider obj, String reason) {
        l content = new l();
        content.a("provider", content.a((Object) obj.mName));
        content.a("desc", content.a((Object) reason));
        ClientLogger.logCustomEvent(EVENT_REGISTER_REMOTE_NOTIFICATIONS_FAIL, content.toString());
    }
}
