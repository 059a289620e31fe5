package com.kwai.plugin.dva.repository.model;

/**
 * A plugin the app can have: its name and version, where it is downloaded from and the MD5 of
 * its file. A plugin with no url ships inside the app.
 */
public class PluginConfig {
    public String name;
    public int version;
    public String url;
    public String md5;

    public PluginConfig() {
    }

    public PluginConfig(String name, int version, String url, String md5) {
        this.name = name;
        this.version = version;
        this.url = url;
        this.md5 = md5;
    }
}
