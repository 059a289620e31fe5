package com.yxcorp.gifshow;

import android.app.Application;

/**
 * The app's Application: runs the startup code when the process starts.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
