/*
 * A single stateless Rx function that maps each hot channel to its mId field; a null channel
 * throws NullPointerException.
 */
package app.home.presenter;

import com.kuaishou.android.model.feed.HotChannel;

import io.reactivex.functions.Function;

/**
 * A hot channel's id.
 */
public final class HotChannelMapper implements Function<HotChannel, String> {
    public static final HotChannelMapper INSTANCE = new HotChannelMapper();

    @Override
    public String apply(HotChannel channel) {
        return channel.mId;
    }
}
