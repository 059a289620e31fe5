package app.live.recommend;

/** Logs that the saved clip's entry was shown. */
public class ClipSaveShowRunnable implements Runnable {
    public final LiveAudienceEndFragment fragment;

    public ClipSaveShowRunnable(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.logClipSaveShow();
    }
}
