/*
 * Receives the host's binding to the service that runs one plugin service class and hands its stub
 * to the manager's dispatcher; a disconnect drops that class from the running services.
 */
package app.plugin.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.plugin.service.ServiceStub;

/**
 * The host's own binding to the service that runs a plugin service class.
 */
public class PendingServiceConnection implements ServiceConnection {
    public final PluginServiceManager manager;
    public final String serviceClassName;

    public PendingServiceConnection(PluginServiceManager manager, String serviceClassName) {
        this.manager = manager;
        this.serviceClassName = serviceClassName;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A binder that is not a ServiceStub is ignored, so the bindings waiting for the class are
        // not delivered.
        if (binder instanceof ServiceStub) {
            manager.dispatcher.onServiceBound(manager, serviceClassName, (ServiceStub) binder);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (manager) {
            manager.runningServices.remove(serviceClassName);
        }
    }
}
