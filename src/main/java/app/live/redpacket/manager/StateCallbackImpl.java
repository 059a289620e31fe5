package app.live.redpacket.manager;

import app.live.base.state.StateCallback;

/**
 * The room's content shows again: so do the float tips.
 */
public class StateCallbackImpl implements StateCallback {
    private final LiveRedPacketPresenter fragment;

    public StateCallbackImpl(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(boolean shown) {
        if (shown) {
            fragment.refreshFloatTips();
        }
    }
}
