package app.home;

import app.config.RemoteConfig;

/** Whether the hot tab shows the user's hot channels in a bar of its own (the server's "enableHotChannelHost"). */
public class HotChannelSwitch {
    private static final HotChannelSwitch INSTANCE = new HotChannelSwitch();

    public static HotChannelSwitch get() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return RemoteConfig.getBoolean("enableHotChannelHost", false);
    }
}
