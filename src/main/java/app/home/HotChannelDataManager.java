package app.home;

import com.google.gson.Gson;
import com.kuaishou.android.model.feed.HotChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.RemoteConfig;
import app.prefs.AppPrefs;

/**
 * The hot channels: all there are (the server's "hotChannels") and the user's own, in the order
 * they put them (kept in the preferences; until then, all of them).
 */
public class HotChannelDataManager {
    private List<HotChannel> allChannels;
    private List<HotChannel> myChannels;

    public HotChannelDataManager() {
        reload();
    }

    /** Whether the hot tab shows the channels: the switch is on and there are channels. */
    public boolean isEnabled() {
        return HotChannelSwitch.get().isEnabled() && !allChannels.isEmpty();
    }

    /** Reads the channels again, the server's and the user's. */
    public void reload() {
        HotChannel[] all = RemoteConfig.getValue("hotChannels", HotChannel[].class, new HotChannel[0]);
        allChannels = new ArrayList<>(Arrays.asList(all));
        String saved = AppPrefs.preferences.getString("hot_channels", null);
        myChannels = saved == null ? null : new ArrayList<>(Arrays.asList(new Gson().fromJson(saved, HotChannel[].class)));
    }

    /** The user's channels; null when there are none at all. */
    public List<HotChannel> getMyChannels() {
        if (myChannels != null) {
            return myChannels;
        }
        return allChannels.isEmpty() ? null : allChannels;
    }

    public List<HotChannel> getAllChannels() {
        return allChannels;
    }

    /** The user's channels as they now put them. */
    public void setChannels(List<HotChannel> channels) {
        myChannels = new ArrayList<>(channels);
        AppPrefs.saveHotChannels(myChannels);
    }
}
