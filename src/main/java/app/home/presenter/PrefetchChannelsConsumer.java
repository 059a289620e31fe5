package app.home.presenter;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Sends the user's edited channel ids to the server.
 */
public final class PrefetchChannelsConsumer implements Consumer<List> {
    public static final PrefetchChannelsConsumer INSTANCE = new PrefetchChannelsConsumer();

    @Override
    public void accept(List channelIds) throws Exception {
        TopChannelTabPresenter.prefetchChannels(channelIds);
    }
}
