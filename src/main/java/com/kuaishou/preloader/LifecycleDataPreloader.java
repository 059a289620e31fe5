package com.kuaishou.preloader;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.preload.PageablePreloader;
import app.preload.PreloadConfig;
import app.preload.TaskFactory;
import kotlin.jvm.functions.Function0;

/**
 * A pageable preloader that lives as long as its page: its context is the fragment's, and the
 * fragment's end cancels its tasks.
 */
public class LifecycleDataPreloader<T> extends PageablePreloader<T> {

    public LifecycleDataPreloader(Fragment fragment, Function0<TaskFactory<T>> taskFactoryProvider,
            Function0<PreloadConfig> configProvider, Function0<Boolean> debuggable) {
        super(() -> fragment.getContext(), configProvider, taskFactoryProvider, debuggable);
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                cancelTasks();
            }
        });
    }
}
