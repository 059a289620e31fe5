package com.yxcorp.gifshow.plugin.impl.growth.hmwatch;

import java.util.Map;

/**
 * A message between the camera and a paired watch: what to do (or what happened), a value and
 * named data. Messages from the watch are posted on the event bus.
 */
public class HarmonyWatchMessage {
    public String action;
    public String value;
    public Map<String, String> data;
}
