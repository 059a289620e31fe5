/*
 * Resets the presenter's packet state when the play config switches to a different stream id, so
 * the old stream's tip count and pending packets are dropped.
 */
package app.live.redpacket.manager;

import com.kuaishou.android.live.model.QLivePlayConfig;

import app.live.common.service.basic.playconfig.PageCallback;

/**
 * Another stream plays in the room: the packets of the one left no longer show.
 */
public class PageCallbackImpl implements PageCallback {
    private final LiveRedPacketPresenter fragment;

    public PageCallbackImpl(LiveRedPacketPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigUpdated(QLivePlayConfig newConfig, QLivePlayConfig oldConfig) {
        // Both configs and an old stream id must be present. A null new id never equals the old
        // one, so it also resets, while an unchanged id leaves all state untouched.
        if (oldConfig != null && newConfig != null && oldConfig.mLiveStreamId != null
                && !oldConfig.mLiveStreamId.equals(newConfig.mLiveStreamId)) {
            if (fragment.floatTipsHolder != null) {
                fragment.floatTipsHolder.tipCount = 0;
            }
            fragment.pendingPackets.clear();
        }
    }
}
