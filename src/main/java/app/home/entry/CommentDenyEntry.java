package app.home.entry;

import com.yxcorp.gifshow.activity.GifshowActivity;

/** The settings' comment permission entry: the page it is on and that page's activity. */
public class CommentDenyEntry {
    public final SettingsFragment host;
    public final GifshowActivity activity;

    public CommentDenyEntry(SettingsFragment host) {
        this.host = host;
        this.activity = (GifshowActivity) host.getActivity();
    }
}
