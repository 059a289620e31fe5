package app.photodetail.musicstation;

import app.post.listener.PageEventListener;

/** The music station page's page events, as its caller context hands them on. */
public class MusicStationPageEventListener extends PageEventListener {
    public MusicStationPageEventListener(MusicStationDetailFragment fragment) {
        super(fragment);
    }
}
