package com.kwai.plugin.dva.repository.model;

/**
 * A service a plugin's manifest declares: its class name and process.
 */
public class ServiceInfo {
    public final String name;
    public final String processName;

    public ServiceInfo(String name, String processName) {
        this.name = name;
        this.processName = processName;
    }

    @Override
    public String toString() {
        return "ServiceInfo{name='" + name + "', processName='" + processName + "'}";
    }
}
