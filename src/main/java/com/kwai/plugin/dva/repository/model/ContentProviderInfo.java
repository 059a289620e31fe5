package com.kwai.plugin.dva.repository.model;

/**
 * A content provider a plugin's manifest declares: its class name, authorities, process and
 * whether it runs in every process.
 */
public class ContentProviderInfo {
    public final String name;
    public final String authorities;
    public final String processName;
    public final boolean multiProcess;

    public ContentProviderInfo(String name, String authorities, String processName, boolean multiProcess) {
        this.name = name;
        this.authorities = authorities;
        this.processName = processName;
        this.multiProcess = multiProcess;
    }

    @Override
    public String toString() {
        return "ContentProviderInfo{name='" + name + "', authorities='" + authorities
                + "', processName='" + processName + "', multiProcess=" + multiProcess + "}";
    }
}
