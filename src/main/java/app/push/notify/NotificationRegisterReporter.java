/*
 * Reports a failed remote notification registration as a custom client log event whose JSON holds
 * the provider's mName under provider and the given reason under desc.
 */
package app.push.notify;

import app.log.ClientLogger;
import com.google.gson.JsonObject;

public class NotificationRegisterReporter {

    private final static String EVENT_REGISTER_REMOTE_NOTIFICATIONS_FAIL =
            "ks://register_remote_notifications_fail";

    public void reportRegisterFail(PushProvider obj, String reason) {
        JsonObject content = new JsonObject();
        content.addProperty("provider", obj.mName);
        content.addProperty("desc", reason);
        ClientLogger.logCustomEvent(EVENT_REGISTER_REMOTE_NOTIFICATIONS_FAIL, content.toString());
    }
}
