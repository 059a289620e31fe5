/*
 * Unit tests for LiveCommentFeedService with no activity behind it. Messages go in through
 * onMessage as a type name plus a JSON body. The tests read either the service's own feeds list or
 * a CommentListController the service is attached to. list builds that controller on a bare
 * LiveCommentsView: a provider group handles comments and gifts under view type 1, and a notice
 * provider handles type 4, so rows can be created and bound by hand. The cases cover how a comment
 * renders, gift merging, folding of repeated comments, and filtering notices by message type.
 */
package app.live.core.show.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kuaishou.live.comments.view.LiveCommentsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.live.core.commentlist.CommentListController;
import app.live.core.commentlist.CommentListControllers;
import app.live.core.commentlist.CommentListOptions;
import app.live.core.data.model.FoldMessageConfig;
import app.live.core.feed.gift.GiftFeed;
import app.live.core.message.notice.NoticeFeed;
import app.live.core.show.common.comment.item.CommentItemConfig;
import app.live.core.show.common.comment.item.CommentItemProviderGroup;
import app.live.core.show.common.comment.item.NoticeFeedProvider;
import app.live.core.show.common.comment.item.provider.CommentMessageItemProvider;
import app.live.core.show.common.comment.item.provider.GiftFeedItemProvider;
import app.live.core.show.common.message.LiveCommentMessage;

@RunWith(RobolectricTestRunner.class)
public class LiveCommentFeedServiceTest {
    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private CommentListController list() {
        LiveCommentsView view = new LiveCommentsView(RuntimeEnvironment.getApplication());
        CommentListController list = CommentListControllers.create(new CommentListOptions(), view);
        CommentItemProviderGroup group = new CommentItemProviderGroup(new CommentItemConfig());
        // The group picks a provider by the feed's class, so comments and gifts share view type 1
        // through it, while notices get their own provider under type 4.
        group.providerMap.put(LiveCommentMessage.class, new CommentMessageItemProvider(null));
        group.providerMap.put(GiftFeed.class, new GiftFeedItemProvider(null));
        list.register(1, group, group.getDataClass());
        list.register(4, new NoticeFeedProvider(new CommentItemConfig()), NoticeFeed.class);
        return list;
    }

    @Test
    public void aCommentShowsAsItsSendersNameAndText() {
        LiveCommentFeedService service = new LiveCommentFeedService();
        CommentListController list = list();
        service.onMessage("comment", json("{\"user\":{\"user_id\":\"1\",\"user_name\":\"Ada\"},\"content\":\"hello\"}"));
        // The comment is received before attach and the list still shows it afterwards, so attach
        // hands over the feeds the service already holds.
        service.attach(list);
        assertEquals(1, list.getAdapter().getItemCount());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                list.adapter.createViewHolder(parent, list.adapter.getItemViewType(0));
        list.adapter.bindViewHolder(holder, 0);
        // The row text joins the sender's name and the content with a colon and a space.
        assertEquals("Ada: hello", ((TextView) holder.itemView).getText().toString());
    }

    @Test
    public void giftsOfOneSenderAndKindAddUpWhenMerged() {
        LiveCommentFeedService service = new LiveCommentFeedService();
        service.setMergeGiftFeed(true);
        CommentListController list = list();
        service.attach(list);
        String gift = "{\"user\":{\"user_id\":\"1\"},\"giftId\":3,\"giftName\":\"Rose\",\"count\":2}";
        service.onMessage("gift", json(gift));
        // With merging on, the second gift from the same sender with the same gift id adds its
        // count to the first. That gives one row with 2 + 2 = 4.
        service.onMessage("gift", json(gift));
        assertEquals(1, list.getItems().size());
        assertEquals(4, ((GiftFeed) list.getItems().get(0)).mCount);

        // Turning merging off only affects what arrives next, so the third identical gift becomes
        // a second row.
        service.setMergeGiftFeed(false);
        service.onMessage("gift", json(gift));
        assertEquals(2, list.getItems().size());
    }

    @Test
    public void aRepeatedCommentIsFoldedOnlyWhenTheConfigSaysSo() {
        LiveCommentFeedService service = new LiveCommentFeedService();
        String comment = "{\"content\":\"666\",\"time\":1000}";
        service.onMessage("comment", json(comment));
        // Without a fold config, identical comments stay separate feeds.
        service.onMessage("comment", json(comment));
        assertEquals(2, service.feeds.size());

        FoldMessageConfig config = new FoldMessageConfig();
        config.mEnableFold = true;
        service.setFoldMessageConfig(config);
        // With folding on, the third identical comment does not add a feed. The size stays 2, and
        // the last feed's fold count becomes 2.
        service.onMessage("comment", json(comment));
        assertEquals(2, service.feeds.size());
        assertEquals(2, ((LiveCommentMessage) service.feeds.get(1)).mFoldCount);
    }

    @Test
    public void noticesShowOnlyForTheMessageTypesAskedFor() {
        LiveCommentFeedService service = new LiveCommentFeedService();
        // Only message type 11 is asked for, so the type 14 notice is dropped and the type 11
        // notice becomes the single NoticeFeed.
        service.addMessageType(11);
        service.onMessage("notice", json("{\"messageType\":14,\"content\":\"x\"}"));
        service.onMessage("notice", json("{\"messageType\":11,\"title\":\"Red packet\",\"content\":\"open soon\"}"));
        assertEquals(1, service.feeds.size());
        assertTrue(service.feeds.get(0) instanceof NoticeFeed);
    }
}
