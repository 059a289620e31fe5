package app.live.core.course;

/**
 * The live course the room shows, when it is one.
 */
public interface CourseService {
    void handleCourseError();
}
