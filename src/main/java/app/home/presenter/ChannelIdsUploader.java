package app.home.presenter;

import java.util.List;

import io.reactivex.functions.Consumer;

/** Sends the ids of the user's hot channels, as the bar now has them, to the server. */
public final class ChannelIdsUploader implements Consumer<List<String>> {
    public static final ChannelIdsUploader INSTANCE = new ChannelIdsUploader();

    @Override
    public void accept(List<String> ids) throws Exception {
        HotChannelPresenter.uploadChannelIds(ids);
    }
}
