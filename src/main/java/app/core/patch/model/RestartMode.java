package app.core.patch.model;

import android.content.Context;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

/** How the app restarts after its patch changes, so the next start runs the changed code. */
public enum RestartMode {
    /** The process ends once the app goes to the background. */
    KILL_ON_BACKGROUND(context -> ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
        @Override
        public void onStop(@NonNull LifecycleOwner owner) {
            Process.killProcess(Process.myPid());
        }
    }));

    public final Applier mApplier;

    RestartMode(Applier applier) {
        mApplier = applier;
    }

    public interface Applier {
        void apply(Context context);
    }
}
