package app.livecourse.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The course a live stream is a lesson of. */
public class LiveCourseInfo implements Serializable {
    @SerializedName("courseId")
    public String mCourseId;
    @SerializedName("lessonId")
    public String mLessonId;
}
