package app.photodetail.musicstation;

import app.core.main.page.PageListener;

/** The music station page's view events, as its caller context hands them on. */
public class MusicStationPageListener implements PageListener {
    public final MusicStationDetailFragment fragment;

    public MusicStationPageListener(MusicStationDetailFragment fragment) {
        this.fragment = fragment;
    }
}
