package app.home.entry;

import com.yxcorp.gifshow.activity.GifshowActivity;

/** The settings' downloads entry: the page it is on and that page's activity. */
public class DownloadManagementEntry {
    public final SettingsFragment host;
    public final GifshowActivity activity;

    public DownloadManagementEntry(SettingsFragment host) {
        this.host = host;
        this.activity = (GifshowActivity) host.getActivity();
    }
}
