package com.yxcorp.gifshow;

import android.app.Application;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.GameSdk;
import app.launch2.TaskLauncher;
import app.runtime.AppConfig;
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
        GameSdk.init(this);
        TaskLauncher.registerTasks();
        TaskLauncher.getLauncher("core", "main").start();
    }
}
