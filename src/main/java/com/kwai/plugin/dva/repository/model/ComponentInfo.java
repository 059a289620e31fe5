package com.kwai.plugin.dva.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a plugin's manifest declares: its application class and its components.
 */
public class ComponentInfo {
    public String application = "";
    public final List<ActivityInfo> activities = new ArrayList<>();
    public final List<ServiceInfo> services = new ArrayList<>();
    public final List<ContentProviderInfo> contentProviders = new ArrayList<>();
    public final List<BroadcastReceiverInfo> broadcasts = new ArrayList<>();
}
