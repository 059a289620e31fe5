/*
 * One shared, stateless consumer for RxJava streams of backpack gift answers; each answer only
 * writes a log line under the gift tag.
 */
package app.live.core.show.play.gift;

import com.kuaishou.live.core.show.gift.PacketGiftListResponse;

import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import io.reactivex.functions.Consumer;

/**
 * Logs each backpack list the server gives.
 */
public final class BackpackGiftResponseAction implements Consumer<PacketGiftListResponse> {
    public static final BackpackGiftResponseAction INSTANCE = new BackpackGiftResponseAction();

    @Override
    public void accept(PacketGiftListResponse response) {
        // Reads the gift list's size, so the answer must carry a non-null gift list.
        FeedHelper.logInfo(LiveLogTag.GIFT, "backpack gifts " + response.mGifts.size());
    }
}
