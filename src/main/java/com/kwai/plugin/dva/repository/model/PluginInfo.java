package com.kwai.plugin.dva.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An installed plugin: its name, version, file, and the broadcast receivers it declares.
 */
public class PluginInfo {
    public String name;
    public int version;
    public String path;
    public List<BroadcastReceiverInfo> broadcasts = new ArrayList<>();

    public PluginInfo(String name, int version, String path) {
        this.name = name;
        this.version = version;
        this.path = path;
    }
}
