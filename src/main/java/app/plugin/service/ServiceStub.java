package app.plugin.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * The host service that runs a plugin's service: binds and unbinds callers of it, by the
 * caller's process and intent.
 */
public interface ServiceStub {
    IBinder bindService(int pid, Intent intent) throws RemoteException;

    void unbindService(int pid, Intent intent) throws RemoteException;
}
