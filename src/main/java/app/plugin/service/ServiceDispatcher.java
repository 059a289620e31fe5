package app.plugin.service;

import app.plugin.connection.PluginServiceManager;

/**
 * Hands a plugin service that has just started to the callers waiting for it.
 */
public final class ServiceDispatcher {
    private ServiceDispatcher() {
    }

    public interface BindCallback {
        void onServiceBound(PluginServiceManager manager, String serviceClassName, ServiceStub service);
    }
}
