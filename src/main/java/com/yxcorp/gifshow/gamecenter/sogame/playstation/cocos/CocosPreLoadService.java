package com.yxcorp.gifshow.gamecenter.sogame.playstation.cocos;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.runtime.AppConfig;
import app.sogame.event.binder.PlayStationIpc;

/**
 * Readies the play-station games' process before a game's page opens: its connection to the
 * app's main process.
 */
public class CocosPreLoadService extends Service {
    public static void preload() {
        AppConfig.getAppContext().startService(new Intent(AppConfig.getAppContext(), CocosPreLoadService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!PlayStationIpc.INSTANCE.isConnected()) {
            PlayStationIpc.INSTANCE.connect();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
