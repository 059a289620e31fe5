package com.airbnb.lottie;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Lottie's load task (an AAR not served here): runs its loader on its own thread and
 * hands the result, or the failure, to the listeners on the main thread; a listener added after
 * that gets it at once.
 */
public class LottieTask<T> {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LottieListener<T>> listeners = new ArrayList<>();
    private final List<LottieListener<Throwable>> failureListeners = new ArrayList<>();
    private T result;
    private Throwable failure;

    LottieTask(Callable<T> loader, String name) {
        new Thread(() -> {
            try {
                T value = loader.call();
                main.post(() -> setResult(value, null));
            } catch (Throwable t) {
                main.post(() -> setResult(null, t));
            }
        }, name).start();
    }

    private void setResult(T value, Throwable t) {
        result = value;
        failure = t;
        if (t == null) {
            for (LottieListener<T> listener : new ArrayList<>(listeners)) {
                listener.onResult(value);
            }
        } else {
            for (LottieListener<Throwable> listener : new ArrayList<>(failureListeners)) {
                listener.onResult(t);
            }
        }
    }

    public synchronized LottieTask<T> addListener(LottieListener<T> listener) {
        if (result != null) {
            listener.onResult(result);
        }
        listeners.add(listener);
        return this;
    }

    public synchronized LottieTask<T> addFailureListener(LottieListener<Throwable> listener) {
        if (failure != null) {
            listener.onResult(failure);
        }
        failureListeners.add(listener);
        return this;
    }
}
