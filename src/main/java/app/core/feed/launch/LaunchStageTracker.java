package app.core.feed.launch;

import androidx.annotation.Nullable;

import io.reactivex.subjects.PublishSubject;

/**
 * The launch's current stage, whose events tell when it moves on.
 */
public class LaunchStageTracker {
    @Nullable
    public Stage currentStage;

    /** One stage of the launch and its events. */
    public static class Stage {
        public final String name;
        public final PublishSubject<Object> events = PublishSubject.create();

        public Stage(String name) {
            this.name = name;
        }
    }
}
