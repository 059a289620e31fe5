package app.launch.event;

/**
 * Asks to start the caching and prefetching that run after the launch; the source tells who asked.
 */
public class StartAutoAfterLaunchTaskEvent {
    public final int source;

    public StartAutoAfterLaunchTaskEvent(int source) {
        this.source = source;
    }
}
