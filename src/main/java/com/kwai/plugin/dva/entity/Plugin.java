package com.kwai.plugin.dva.entity;

import android.app.Application;
import android.content.pm.PackageInfo;

import com.kwai.plugin.dva.repository.model.PluginInfo;

/**
 * A loaded plugin: its class loader, its package, and what was installed.
 */
public interface Plugin {
    Application getApplication();

    ClassLoader getClassLoader();

    String getName();

    PackageInfo getPackageInfo();

    PluginInfo getPluginInfo();
}
