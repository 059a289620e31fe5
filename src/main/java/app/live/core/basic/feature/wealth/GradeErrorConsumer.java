/*
 * Provides a single-instance Consumer that logs each failed wealth-grade update as a warning, with
 * its stack trace, under one tag.
 */
package app.live.core.basic.feature.wealth;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * A failed grade update is logged.
 */
public enum GradeErrorConsumer implements Consumer<Throwable> {
    INSTANCE;

    @Override
    public void accept(Throwable error) {
        Log.w("LiveWealthGrade", "grade update failed", error);
    }
}
