package app.share.builder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** What a share carries beyond its subject: log and extra parameters by name. */
public class ShareExtras implements Serializable {
    public final Map<String, String> logParams = new HashMap<>();
    public final Map<String, String> extraParams = new HashMap<>();
}
