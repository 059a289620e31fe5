package com.kwai.plugin.dva.repository.model;

/**
 * An activity a plugin's manifest declares: its class name, theme resource id and process.
 */
public class ActivityInfo {
    public final String name;
    public final int theme;
    public final String processName;

    public ActivityInfo(String name, int theme, String processName) {
        this.name = name;
        this.theme = theme;
        this.processName = processName;
    }

    @Override
    public String toString() {
        return "ActivityInfo{name='" + name + "', theme=" + theme + ", processName='" + processName + "'}";
    }
}
