/*
 * Builds audience parameters for the tapped cover's stream and asks the live plugin to open its
 * play activity. The tap does nothing when the presenter has no activity.
 */
package app.live.feed.cover;

import android.view.View;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.yxcorp.gifshow.plugin.impl.live.LiveAudienceParam;
import com.yxcorp.gifshow.plugin.impl.live.LivePlugin;

import app.availability.PluginManager;

/**
 * A tap on a live cover opens the stream's live room; a followed anchor's stream is logged as such.
 */
public class CoverClickListener implements View.OnClickListener {
    public final LiveCoverPresenter presenter;
    public final boolean followed;
    public final LiveStreamFeed feed;

    public CoverClickListener(LiveCoverPresenter presenter, boolean followed, LiveStreamFeed feed) {
        this.presenter = presenter;
        this.followed = followed;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        // Without a host activity there is nothing to start the room from, so the tap is ignored.
        if (presenter.getActivity() == null) {
            return;
        }
        LiveAudienceParam.Builder builder = new LiveAudienceParam.Builder();
        builder.liveStreamFeed = feed;
        builder.liveStreamId = feed.getId();
        builder.indexInAdapter = presenter.detailPageList.getPhotoIndex(presenter.photoModel);
        // Source type 1 marks a followed anchor's stream; 2 marks any other.
        builder.sourceType = followed ? 1 : 2;
        PluginManager.get(LivePlugin.class).startLivePlayActivity(presenter.getActivity(), builder.build());
    }
}
