package app.home.presenter;

import com.google.common.base.Predicate;
import com.kuaishou.android.model.feed.HotChannel;

/** Whether a hot channel is the one with the id. */
public class ChannelIdPredicate implements Predicate<HotChannel> {
    public final String channelId;

    public ChannelIdPredicate(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public boolean apply(HotChannel channel) {
        return HotChannelPresenter.matchesChannelId(channelId, channel);
    }
}
