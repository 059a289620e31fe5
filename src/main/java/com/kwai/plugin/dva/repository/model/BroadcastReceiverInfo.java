package com.kwai.plugin.dva.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A broadcast receiver a plugin declares: its class, the process suffix it runs in, and the
 * actions it receives.
 */
public class BroadcastReceiverInfo {
    public String name;
    public String process;
    public List<String> actions = new ArrayList<>();

    public BroadcastReceiverInfo() {
    }

    public BroadcastReceiverInfo(String name, String process, List<String> actions) {
        this.name = name;
        this.process = process;
        this.actions = actions;
    }

    @Override
    public String toString() {
        return "BroadcastReceiverInfo{" + name + ", " + process + ", " + actions + "}";
    }
}
