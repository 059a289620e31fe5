package app.launch.event;

/**
 * Asks to stop the caching and prefetching that run after the launch; the source tells who asked.
 */
public class StopAutoAfterLaunchTaskEvent {
    public final int source;

    public StopAutoAfterLaunchTaskEvent(int source) {
        this.source = source;
    }
}
