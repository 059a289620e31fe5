package app.main.core.share.task;

/** Turns a share's end into a task result (done or not). */
public class ShareResultAdapter {
    public boolean adapt(boolean shared) {
        return shared;
    }
}
