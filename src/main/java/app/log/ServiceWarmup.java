package app.log;

import android.app.Activity;

import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The log service of the app's session (handed out by the singleton registry): writes the click,
 * show and task events and the custom reports through {@link ClientLogger}, keeps the session id,
 * the activities of the session's stack, where the app was opened from and the pages whose load
 * is timed from its preload to the first time it is shown warmed.
 */
public class ServiceWarmup {
    private final String sessionId = UUID.randomUUID().toString();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    private final Map<String, Long> preloads = new HashMap<>();
    private String source = "";

    public String getSessionId() {
        return sessionId;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
        ClientLogger.write("addActivity", activity.getClass().getName());
    }


    public void onStackListEvent(Object data) {
        ClientLogger.write("stackList", data);
    }

    /** Where the app was opened from (an uri, a push, "URI"). */
    public void setSource(String source, boolean fromPush) {
        this.source = source == null ? "" : source;
        ClientLogger.write("setSource", this.source, fromPush);
    }


    /** The page starts loading: the time is kept until it is shown. */
    public synchronized void preload(String page, boolean fromCache, boolean userAction) {
        preloads.put(page, System.currentTimeMillis());
        ClientLogger.write("preload", page, fromCache, userAction);
    }

    /** The page is shown: logs how long it took since its preload. */
    public synchronized void setWarmed(String page, boolean warmed) {
        Long start = preloads.remove(page);
        ClientLogger.write("warmed", page, warmed, start == null ? -1 : System.currentTimeMillis() - start);
    }

    public void logClickEvent(ClientEvent.ClickEvent event) {
        ClientLogger.write("logClickEvent", event);
    }

    public void logClickEvent(ClientEvent.ClickEvent event, boolean realtime, Object contentWrapper, Object statParams) {
        ClientLogger.write("logClickEvent", event, contentWrapper);
    }

    public void logElement(app.core.main.logger.element.ElementLogParams params) {
        ClientLogger.write("logElement", params.name, params.action, params.page);
    }

    public void logShowEvent(ClientEvent.ShowEvent event) {
        ClientLogger.write("logShowEvent", event);
    }

    public void logShowEvent(ClientEvent.ShowEvent event, boolean realtime, ClientContentWrapper.ContentWrapper contentWrapper) {
        ClientLogger.write("logShowEvent", event, contentWrapper);
    }

    public void logShowEvent(ClientEvent.ShowEvent event, boolean realtime, Object contentWrapper, Object statParams) {
        ClientLogger.write("logShowEvent", event, contentWrapper);
    }

    public void logEvent(ClientEvent.ShowEvent event, boolean realtime, Object contentWrapper, Object statParams) {
        ClientLogger.write("logEvent", event, contentWrapper);
    }

    /** A task event of a page (its url), as the page's activity writes it. */
    public void logEvent(String url, app.log.event.TaskEventBuilder event, Activity activity) {
        ClientLogger.write("logEvent", url, event, activity == null ? null : activity.getClass().getSimpleName());
    }

    public void logTaskEvent(Object event) {
        ClientLogger.write("logTaskEvent", event);
    }

    /** A custom report: its key and message. */
    /** logEvent under the name some callers use. */
    public void report(ClientEvent.ShowEvent event, boolean realtime, Object contentWrapper, Object statParams) {
        logEvent(event, realtime, contentWrapper, statParams);
    }

    public void report(String key, String message) {
        ClientLogger.write("report", key, message);
    }

    public void logElementEvent(app.log.event.ElementEvent event) {
        ClientLogger.write("logElementEvent", event.type, event.action, event.contentPackage);
    }
}
