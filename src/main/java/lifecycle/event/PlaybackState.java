package lifecycle.event;

/** Where a page's playback stands as its page resumes and pauses. */
public enum PlaybackState {
    RESUME, PAUSE
}
