/*
 * Turns the room's long-connection messages into comment-area feeds and keeps every shown feed in
 * order, so a list attached later can be filled with what came before. onMessage routes each
 * message by its type. A comment may be counted onto the last comment or offered to the combo
 * service. A gift may be added into an earlier gift with the same merge key. A notice passes only
 * when its message type was registered with addMessageType. Each new feed goes through show, which
 * stores it and adds it to the attached list, or holds it while paused; resume replays held feeds
 * in arrival order.
 */
package app.live.core.show.common.comment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kwai.framework.model.user.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.base.net.connection.ConnectionClient$StateListener;
import app.live.core.commentlist.CommentListController;
import app.live.core.data.model.FoldMessageConfig;
import app.live.core.feed.gift.GiftFeed;
import app.live.core.message.notice.NoticeFeed;
import app.live.core.show.common.message.LiveCommentMessage;

/**
 * The feeds of the room's comment area, from the room's long connection: comments, gifts, and the
 * notices of the message types asked for. A gift of a sender and kind already shown adds to that
 * item when gifts are merged; a comment repeating the last one within the fold config's interval
 * is counted on it; a comment repeating the last one is offered as the room's combo comment. The
 * list the service is attached to shows the feeds so far and each new one; paused, the feeds wait
 * until it resumes.
 */
public class LiveCommentFeedService implements ConnectionClient$StateListener, app.live.audience.comments.CommentFeedService {
    /**
     * A single shared Gson, used only to read a message's user object into UserInfo.
     */
    private static final Gson GSON = new Gson();

    /**
     * Every shown feed, in order; folding and gift merging search it from the end, and attach
     * replays it.
     */
    public final List<Object> feeds = new ArrayList<>();
    /**
     * The notice types to show; a notice of any other type is dropped, and one with no messageType
     * is read as type 0.
     */
    public final Set<Integer> messageTypes = new HashSet<>();
    public boolean mergeGiftFeed;
    public FoldMessageConfig foldMessageConfig;
    public CommentListController list;
    public app.live.audience.comments.combo.ComboCommentService comboService;
    public boolean paused;
    /**
     * Feeds that arrived while paused, in order; they are not yet in feeds, so folding and gift
     * merging cannot find them until resume.
     */
    public final List<Object> heldFeeds = new ArrayList<>();
    public int displayBatchSize;

    @Override
    public void setMergeGiftFeed(boolean merge) {
        mergeGiftFeed = merge;
    }

    @Override
    public void setMergeGiftFeedEnabled(boolean merge) {
        mergeGiftFeed = merge;
    }

    @Override
    public void setDisplayBatchSize(int size) {
        displayBatchSize = size;
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void resume() {
        paused = false;
        // Copying and then clearing leaves heldFeeds empty once the replay ends; with paused now
        // false, show stores each held feed and adds it to the list.
        List<Object> held = new ArrayList<>(heldFeeds);
        heldFeeds.clear();
        for (Object feed : held) {
            show(feed);
        }
    }

    @Override
    public void showForbidNotice(NoticeFeed notice) {
        show(notice);
    }

    @Override
    public void showNoticeList(com.kuaishou.android.live.model.LiveStreamModel model) {
        for (NoticeFeed notice : model.mNoticeList) {
            show(notice);
        }
    }

    public void addMessageType(int messageType) {
        messageTypes.add(messageType);
    }

    @Override
    public void setFoldMessageConfig(FoldMessageConfig config) {
        foldMessageConfig = config;
    }

    /** A message of the room's own (as a red packet sent) shown with the rest. */
    public void addLocalFeed(Object feed) {
        if (feed != null) {
            show(feed);
        }
    }

    /** The list shows the feeds so far, then each new one. */
    public void attach(CommentListController list) {
        // Attaching the same list again returns early, so its feeds are not added twice; a new
        // list gets every stored feed, and a null list only drops the link.
        if (this.list == list) {
            return;
        }
        this.list = list;
        if (list != null) {
            for (Object feed : feeds) {
                list.add(feed);
            }
        }
    }

    public void detach(CommentListController list) {
        // Only the list that is attached can detach itself, so a stale list's detach leaves a
        // newer list in place.
        if (this.list == list) {
            this.list = null;
        }
    }

    @Override
    public void onMessage(String type, JsonObject message) {
        if ("comment".equals(type)) {
            onComment(message);
        } else if ("gift".equals(type)) {
            onGift(message);
        } else if ("notice".equals(type)) {
            int messageType = message.has("messageType") ? message.get("messageType").getAsInt() : 0;
            if (messageTypes.contains(messageType)) {
                NoticeFeed notice = new NoticeFeed();
                notice.mMessageType = messageType;
                notice.mTitle = string(message, "title");
                notice.mContent = string(message, "content");
                show(notice);
            }
        }
    }

    private void onComment(JsonObject message) {
        LiveCommentMessage comment = new LiveCommentMessage();
        comment.mId = string(message, "id");
        comment.mUser = user(message);
        comment.mContent = string(message, "content");
        // A missing time takes the local clock, which the fold interval below then compares
        // against.
        comment.mTime = message.has("time") ? message.get("time").getAsLong() : System.currentTimeMillis();
        LiveCommentMessage last = lastComment();
        // The combo offer is made whenever the content equals the last stored comment's, whether
        // or not this comment is then folded.
        if (comboService != null && last != null && last.mContent != null && last.mContent.equals(comment.mContent)) {
            comboService.offer(comment.mContent);
        }
        // Folding example: with mFoldIntervalMs 3000 and the last comment at 10000 ms, a repeat at
        // 12000 raises the last comment's mFoldCount and moves its time to 12000, so a further
        // repeat at 14500 still folds; the new comment is never stored.
        if (foldMessageConfig != null && foldMessageConfig.mEnableFold && last != null
                && last.mContent != null && last.mContent.equals(comment.mContent)
                && comment.mTime - last.mTime <= foldMessageConfig.mFoldIntervalMs) {
            last.mFoldCount++;
            last.mTime = comment.mTime;
            if (list != null) {
                list.update(last);
            }
            return;
        }
        show(comment);
    }

    private void onGift(JsonObject message) {
        GiftFeed gift = new GiftFeed();
        gift.mId = string(message, "id");
        gift.mUser = user(message);
        gift.mGiftId = message.has("giftId") ? message.get("giftId").getAsInt() : 0;
        gift.mGiftName = string(message, "giftName");
        // A gift with no count counts as one.
        gift.mCount = message.has("count") ? message.get("count").getAsInt() : 1;
        gift.mTime = message.has("time") ? message.get("time").getAsLong() : System.currentTimeMillis();
        if (mergeGiftFeed) {
            // Searching from the end finds the newest gift with the same merge key; its count
            // grows by this gift's count (3 plus 2 makes 5), and the list redraws that item
            // instead of adding a line.
            for (int i = feeds.size() - 1; i >= 0; i--) {
                Object feed = feeds.get(i);
                if (feed instanceof GiftFeed && ((GiftFeed) feed).getMergeKey().equals(gift.getMergeKey())) {
                    ((GiftFeed) feed).mCount += gift.mCount;
                    ((GiftFeed) feed).mTime = gift.mTime;
                    if (list != null) {
                        list.update(feed);
                    }
                    return;
                }
            }
        }
        show(gift);
    }

    /**
     * Returns the newest stored comment, skipping any gifts or notices after it, so a gift between
     * two equal comments does not stop them from folding.
     */
    private LiveCommentMessage lastComment() {
        for (int i = feeds.size() - 1; i >= 0; i--) {
            if (feeds.get(i) instanceof LiveCommentMessage) {
                return (LiveCommentMessage) feeds.get(i);
            }
        }
        return null;
    }

    private void show(Object feed) {
        if (paused) {
            heldFeeds.add(feed);
            return;
        }
        feeds.add(feed);
        if (list != null) {
            list.add(feed);
        }
    }

    private static String string(JsonObject message, String key) {
        // A missing key or a JSON null gives null instead of throwing.
        return message.has(key) && !message.get(key).isJsonNull() ? message.get(key).getAsString() : null;
    }

    private static UserInfo user(JsonObject message) {
        return message.has("user") ? GSON.fromJson(message.get("user"), UserInfo.class) : null;
    }
}
