package com.kwai.imsdk;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

import app.signal.internal.event.HeartbeatStartEvent;
import app.signal.internal.event.HeartbeatStopEvent;

/**
 * Stand-in for the IM SDK's observer of the app's process lifecycle: the link's heartbeat starts
 * when the app comes to the foreground and stops when it goes to the background.
 */
public class ApplicationObserver implements DefaultLifecycleObserver {
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().post(new HeartbeatStartEvent());
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        EventBus.getDefault().post(new HeartbeatStopEvent());
    }
}
