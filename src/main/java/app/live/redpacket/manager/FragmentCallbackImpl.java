package app.live.redpacket.manager;

import app.connection.FragmentCallback;

/**
 * The manager's listener of the room's long connection: a reconnect shows the tips kept.
 */
public class FragmentCallbackImpl implements FragmentCallback {
    private final LiveRedPacketPresenter fragment;

    public FragmentCallbackImpl(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConnected() {
        fragment.refreshFloatTips();
    }
}
