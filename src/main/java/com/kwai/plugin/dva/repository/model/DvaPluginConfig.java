package com.kwai.plugin.dva.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a plugin file says about itself (its assets' config): its name and version, the classes
 * and packages it takes from the host instead of carrying them, and its broadcast receivers.
 */
public class DvaPluginConfig {
    public String name;
    public int version;
    public List<String> parentOnlyClasses = new ArrayList<>();
    public List<String> parentOnlyPackages = new ArrayList<>();
    public List<BroadcastReceiverInfo> broadcasts = new ArrayList<>();
}
