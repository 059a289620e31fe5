package app.share;

/** Handles what the viewer picks in a share flow's panel. */
public interface ShareActionHandler {
    void onActionPicked(Object action);
}
