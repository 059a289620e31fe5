/*
 * Keeps the stub of a plugin service class once the host's binding to it arrives, then delivers
 * every binding that waited in that class's pending list, in list order.
 */
package app.plugin.connection;

import java.util.List;

import app.plugin.service.ServiceDispatcher;
import app.plugin.service.ServiceStub;

/**
 * Keeps the started service and delivers it to every binding that waited for it, in order.
 */
public class DefaultServiceDispatcher implements ServiceDispatcher.BindCallback {
    @Override
    public void onServiceBound(PluginServiceManager manager, String serviceClassName, ServiceStub service) {
        // The three maps change together under one lock on the manager; the pending list is
        // removed, so a later call replays nothing twice.
        synchronized (manager) {
            manager.runningServices.put(serviceClassName, service);
            manager.bindingClasses.remove(serviceClassName);
            List<ServiceRecord> records = manager.pendingConnections.remove(serviceClassName);
            if (records != null) {
                for (ServiceRecord record : records) {
                    manager.deliverBinding(record.intent, record.connection, record, service);
                }
            }
        }
    }
}
