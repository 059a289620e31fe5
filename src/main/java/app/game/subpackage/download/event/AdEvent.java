package app.game.subpackage.download.event;

import java.util.Map;

/**
 * A mini game's action to log: its name, status, page and values.
 */
public class AdEvent {
    public final String eventName;
    public final int status;
    public final String urlPackage;
    public final Map<String, ?> params;

    public AdEvent(String eventName, int status, String urlPackage, Map<String, ?> params) {
        this.eventName = eventName;
        this.status = status;
        this.urlPackage = urlPackage;
        this.params = params;
    }
}
