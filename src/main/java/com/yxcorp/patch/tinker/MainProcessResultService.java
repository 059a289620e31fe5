package com.yxcorp.patch.tinker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Receives the result of applying a hot-fix patch in the main process.
 */
public class MainProcessResultService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
