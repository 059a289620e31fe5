/*
 * A plain mutable holder behind the Plugin interface: each setter stores one field and the
 * matching getter returns it unchanged, with no validation. Every field starts null and stays null
 * until its setter runs, and getPackageInfo and getResources are marked Nullable. getResources is
 * an extra accessor, not an interface override.
 */
package app.plugin.model;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.entity.Plugin;
import com.kwai.plugin.dva.repository.model.PluginInfo;

public class PluginImpl implements Plugin {
    public Application application;
    /**
     * Callers that load classes through getClassLoader get null until this is set.
     */
    public ClassLoader classLoader;
    public String name;
    public PackageInfo packageInfo;
    public PluginInfo pluginInfo;
    public Resources resources;

    public void setApplication(Application application) {
        this.application = application;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setResources(Resources resources) {
        this.resources = resources;
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    public void setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Application getApplication() {
        return this.application;
    }

    @Override
    public ClassLoader getClassLoader() {
        return this.classLoader;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    @Nullable
    public PackageInfo getPackageInfo() {
        return this.packageInfo;
    }

    @Override
    public PluginInfo getPluginInfo() {
        return this.pluginInfo;
    }

    @Nullable
    public Resources getResources() {
        return this.resources;
    }
}
