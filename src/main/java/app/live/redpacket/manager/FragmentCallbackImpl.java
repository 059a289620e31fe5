package app.live.redpacket.manager;

import app.connection.FragmentCallback;

/**
 * The manager's listener of the room's long connection: a reconnect shows the tips kept.
 */
public class FragmentCallbackImpl implements FragmentCallback {
    private final LiveRedPacketFragment fragment;

    public FragmentCallbackImpl(LiveRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        fragment.refreshFloatTips();
    }
}
