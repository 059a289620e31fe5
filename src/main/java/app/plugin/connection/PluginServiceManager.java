/*
 * Tracks client ServiceConnections to plugin services and either hands each one straight to a
 * running ServiceStub or queues it per component class. bindService records the connection and
 * delivers it at once when runningServices holds a stub. Otherwise it queues the record and starts
 * one host bind per class, guarded by bindingClasses, and unbindService undoes either case. The
 * bind and unbind paths hold the instance lock while they touch the shared maps.
 */
package app.plugin.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.MainThread;

import com.kwai.plugin.dva.entity.Plugin;

import app.plugin.service.ServiceStub;
import app.plugin.service.ServiceDispatcher.BindCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PluginServiceManager {

  /**
   * Keyed by the intent's component class name, not by the caller-supplied serviceClassName.
   */
  public Map<String, ServiceStub> runningServices;
  /**
   * Class names whose host bind has already been started, so later requests for the same class
   * only queue.
   */
  public Set<String> bindingClasses;
  public Map<String, List<ServiceRecord>> pendingConnections;
  public Map<ServiceConnection, ServiceRecord> connectionRecords;
  public BindCallback dispatcher;

  public PluginServiceManager() {
    runningServices = new HashMap<>();
    bindingClasses = new HashSet<>();
    pendingConnections = new HashMap<>();
    connectionRecords = new HashMap<>();
    dispatcher = new DefaultServiceDispatcher();
  }

  /**
   * Gets a binder from the stub for this process and reports it under the plugin package plus
   * serviceClassName. If the stub throws, the record is dropped and the binder stays null, so the
   * client gets onNullBinding on API 28 and above and no callback at all below it.
   */
  public void deliverBinding(final Intent intent, final ServiceConnection conn,
      final ServiceRecord r, final ServiceStub service) {
    IBinder binder = null;
    try {
      binder = service.bindService(Process.myPid(), intent);
    } catch (RemoteException e) {
      connectionRecords.remove(conn);
      e.printStackTrace();
    }

    if (binder != null) {
      r.connection.onServiceConnected(
        new ComponentName(r.plugin.getPackageInfo().packageName, r.serviceClassName),
        binder);
    } // Not null
    else {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        r.connection.onNullBinding(
          new ComponentName(r.plugin.getPackageInfo().packageName, r.serviceClassName));
      }
    }
  }

  /**
   * Removes the record on both paths, so a second unbind with the same connection throws
   * IllegalArgumentException.
   */
  @MainThread
  public void unbindService(final Plugin plugin, final ServiceConnection conn) {
    synchronized (this) {
      final ServiceRecord r = connectionRecords.get(conn);
      if (r == null) {
        throw new IllegalArgumentException("Service not registered: "
            + conn.getClass().getName());
      }

      final ServiceStub service = runningServices.get(r.realClassName);
      if (service != null) {
        try {
          service.unbindService(Process.myPid(), r.intent);
          conn.onServiceDisconnected(new ComponentName(plugin.getPackageInfo().packageName, r.serviceClassName));
        } catch (RemoteException e) {
          e.printStackTrace();
        } finally {
          // Runs even after a RemoteException, when the client got no disconnect callback.
          connectionRecords.remove(conn);
        }
      } // End if binding service
      else {
        // Not delivered yet, so the queued request is dropped without a callback.
        connectionRecords.remove(conn);
        final List<ServiceRecord> records = pendingConnections.get(r.realClassName);
        if (records != null) {
          records.remove(r);
        }
      }
    }
  }

  /**
   * Binds through the plugin application's base context with BIND_AUTO_CREATE, naming the class
   * within that context's package.
   */
  public final void bindPluginService(final Plugin plugin, final String serviceClassName) {
    final Context contextForAllPlugins = plugin.getApplication().getBaseContext();
    final Intent pluginIntent = new Intent();
    pluginIntent.setClassName(contextForAllPlugins, serviceClassName);
    contextForAllPlugins.bindService(pluginIntent,
        new PendingServiceConnection(this, serviceClassName), Context.BIND_AUTO_CREATE);
  }

  @MainThread
  public boolean bindService(
      final Plugin plugin,
      final Intent intent, final ServiceConnection conn, final String serviceClassName) {
    synchronized (this) {
      // A connection that is already registered is neither recorded again nor delivered again, and
      // the call still returns true.
      if (!connectionRecords.containsKey(conn)) {
        final String realClassName = intent.getComponent().getClassName();
        final ServiceRecord r = new ServiceRecord(this);
        r.intent = intent;
        r.connection = conn;
        r.serviceClassName = serviceClassName;
        r.plugin = plugin;
        r.realClassName = realClassName;
        connectionRecords.put(conn, r);

        ServiceStub service = runningServices.get(realClassName);
        if (service == null) {
          // Queue the connection until the service has been bound
          List<ServiceRecord> records = pendingConnections.get(realClassName);
          if (records == null) {
            records = new LinkedList<>();
            pendingConnections.put(realClassName, records);
          }

          records.add(r);
          // For example, if two clients bind the same class before its stub exists, both land in
          // the queue, but only the first reaches bindPluginService.
          if (!bindingClasses.contains(realClassName)) {
            bindingClasses.add(realClassName);
            bindPluginService(plugin, realClassName);
          }
        } // End if Not ready
        else {
          deliverBinding(intent, conn, r, service);
        }
        return true;
      }
      return true;
    }
  }
}
