package app.home.entry;

import com.yxcorp.gifshow.activity.GifshowActivity;

/** The settings' paid content entry: the page it is on and that page's activity. */
public class PaidContentEntry {
    public final SettingsFragment host;
    public final GifshowActivity activity;

    public PaidContentEntry(SettingsFragment host) {
        this.host = host;
        this.activity = (GifshowActivity) host.getActivity();
    }
}
