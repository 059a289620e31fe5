package app.live.recommend;

/** Turns the page back to portrait once it is laid out. */
public class ForcePortraitRunnable implements Runnable {
    public final LiveAudienceEndFragment fragment;

    public ForcePortraitRunnable(LiveAudienceEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.forcePortrait();
    }
}
