package app.postwork;

/**
 * Hears a post work go through its steps.
 */
public interface PostWorkListener {
    void onStepPost(String step, PostProgress progress);
}
