package app.live.core.lesson.model;

import android.content.Intent;

/** A live lesson the entry is opened for: its title (the intent's "lessonTitle"). */
public class LiveLessonParams {
    public String mLessonTitle;

    public static LiveLessonParams fromIntent(Intent intent) {
        if (!intent.hasExtra("lessonTitle")) {
            return null;
        }
        LiveLessonParams params = new LiveLessonParams();
        params.mLessonTitle = intent.getStringExtra("lessonTitle");
        return params;
    }
}
