/*
 * Draws a gift feed as the sender's name, then the live_comment_gift_sent string formatted with
 * the gift and its count. Taps go to the given handler, and the default theme is used.
 */
package app.live.core.show.common.comment.item.provider;

import android.widget.TextView;

import com.smile.gifmaker.R;

import app.live.core.feed.gift.GiftFeed;
import app.live.core.show.common.comment.item.CommentItemClickHandler;
import app.live.core.show.common.comment.item.TextItemProvider;

/**
 * A gift sent: "name: sent the gift x count".
 */
public class GiftFeedItemProvider extends TextItemProvider<GiftFeed> {
    public GiftFeedItemProvider(CommentItemClickHandler<GiftFeed> handler) {
        super(null, handler);
    }

    @Override
    public CharSequence getText(TextView view, GiftFeed item) {
        // A gift with no name is shown by its id number instead, for example 12.
        String gift = item.mGiftName == null ? String.valueOf(item.mGiftId) : item.mGiftName;
        return withName(item.mUser, view.getContext().getString(R.string.live_comment_gift_sent, gift, item.mCount));
    }
}
