package com.yxcorp.gifshow;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.GameSdk;
import app.launch2.TaskLauncher;
import app.router.ActivityIntentRouter;
import app.runtime.AppConfig;
import app.util.CommonUtils;
import base.util.AppEnv;

/**
 * The app's Application: runs the startup code when the process starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.init(this);
        AppEnv.init(this);
        AppConfig.init(this);
        CommonUtils.appContext = this;
        GameSdk.init(this);
        // sees every activity the app opens (its stack list and launch source)
        new ActivityIntentRouter();
        TaskLauncher.registerTasks();
        TaskLauncher.getLauncher("core", "main").start();
    }
}
