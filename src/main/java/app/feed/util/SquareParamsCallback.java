package app.feed.util;

import com.kuaishou.android.live.model.LiveStreamModel;

import app.feed.model.meta.LiveSquareParams;
import io.reactivex.functions.Consumer;

/**
 * Puts the given live square params on a live stream's model.
 */
public class SquareParamsCallback implements Consumer<LiveStreamModel> {
    public final LiveSquareParams params;

    public SquareParamsCallback(LiveSquareParams params) {
        this.params = params;
    }

    @Override
    public void accept(LiveStreamModel model) {
        model.mLiveSquareParams = params;
    }
}
