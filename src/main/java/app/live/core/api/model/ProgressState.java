package app.live.core.api.model;

/**
 * A live task's progress: whether it is completed and the count reached so far.
 */
public class ProgressState {
    public boolean completed;
    public int count;
}
