/*
 * One shared, stateless consumer for RxJava streams of privilege gift answers; each answer only
 * writes a log line under the gift tag.
 */
package app.live.core.show.play.gift;

import com.kuaishou.live.core.show.gift.PrivilegeGiftListResponse;

import app.feed.util.FeedHelper;
import app.live.log.tag.biz.LiveLogTag;
import io.reactivex.functions.Consumer;

/**
 * Logs each privilege gift list the server gives.
 */
public final class PrivilegeGiftResponseAction implements Consumer<PrivilegeGiftListResponse> {
    public static final PrivilegeGiftResponseAction INSTANCE = new PrivilegeGiftResponseAction();

    @Override
    public void accept(PrivilegeGiftListResponse response) {
        // Reads the gift list's size, so the answer must carry a non-null gift list.
        FeedHelper.logInfo(LiveLogTag.GIFT, "privilege gifts " + response.mGifts.size());
    }
}
