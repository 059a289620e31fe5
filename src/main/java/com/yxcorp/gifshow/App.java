package com.yxcorp.gifshow;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.GameSdk;
import app.launch2.TaskLauncher;
import app.notify.count.NotifyCounter;
import app.payment.wechat.WechatPaymentCallback;
import app.post.EventBusHelper;
import app.router.ActivityIntentRouter;
import app.runtime.AppConfig;
import app.signal.SignalHeartbeat;
import app.util.CommonUtils;
import base.util.AppEnv;
import j.a.a.h.startup.SecurityManager;

/**
 * The app's Application: runs the startup code when the process starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.init(this);
        // the IM link's heartbeat runs while the app is in the foreground
        EventBusHelper.register(SignalHeartbeat.instance);
        SignalHeartbeat.registerLifecycleObserver();
        // the unread notice counts are kept from the first notice event on, not from the first read
        EventBusHelper.register(NotifyCounter.INSTANCE);
        AppEnv.init(this);
        AppConfig.init(this);
        // the security SDK: its libraries load, it starts, then the device report and the preloads run
        new SecurityManager(this, true).initSecurity(true);
        CommonUtils.appContext = this;
        GameSdk.init(this);
        // sees every activity the app opens (its stack list and launch source)
        new ActivityIntentRouter();
        registerActivityLifecycleCallbacks(new WechatPaymentCallback());
        TaskLauncher.registerTasks();
        TaskLauncher.getLauncher("core", "main").start();
    }
}
