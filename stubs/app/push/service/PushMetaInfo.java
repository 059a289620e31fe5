package app.push.service;

/* Stand-in for the push SDK: a message's extra values. */

import java.util.HashMap;
import java.util.Map;

public class PushMetaInfo {
    public Map<String, String> extra = new HashMap<>();
}
