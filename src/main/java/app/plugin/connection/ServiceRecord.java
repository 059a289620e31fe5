package app.plugin.connection;

import android.content.Intent;
import android.content.ServiceConnection;

import com.kwai.plugin.dva.entity.Plugin;

/**
 * One binding of a plugin service: the caller's intent and connection, and the service's
 * classes.
 */
public class ServiceRecord {
    public final PluginServiceManager manager;
    public Intent intent;
    public ServiceConnection connection;
    public String serviceClassName;
    public String realClassName;
    public Plugin plugin;

    public ServiceRecord(PluginServiceManager manager) {
        this.manager = manager;
    }
}
