package com.xiaomi.push.service;

/* Stand-in for the push SDK: its service; it holds its connection to the push server (none here). */

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.push.service.PushConnection;

public class XMPushService extends Service {
    public PushConnection j;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
