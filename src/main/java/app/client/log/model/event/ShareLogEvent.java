package app.client.log.model.event;

import java.util.LinkedHashMap;
import java.util.Map;

/** The client log of one share: what was shared and the share's parameters. */
public class ShareLogEvent {
    /** The shared subject's description (ShareInfoProvider's), as JSON. */
    public String shareInfo;
    public final Map<String, Object> params = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "ShareLogEvent" + params + " " + shareInfo;
    }
}
