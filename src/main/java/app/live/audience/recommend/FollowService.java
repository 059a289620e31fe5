/*
 * Redraws one recommended user's row in the adapter after a follow change, then tells the given
 * listener; the listener is told even when the user is not in the list.
 */
package app.live.audience.recommend;

import app.live.core.show.module.audience.recommend.model.item.RecommendUser;

/**
 * Keeps the recommended users' follow states on the list.
 */
public class FollowService {
    public final RecommendAdapter adapter;

    public FollowService(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    public void updateFollowState(RecommendUser user, FollowActionListener listener) {
        int index = adapter.indexOf(user);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
        listener.onFollowStateChanged(user);
    }
}
