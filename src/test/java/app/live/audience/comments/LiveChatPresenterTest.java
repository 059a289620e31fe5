/*
 * Tests LiveChatPresenter inside a real live room. openChat writes a data file with stream 7001
 * and an empty room, starts LivePlayActivity from the stream's link, idles the main looper, and
 * picks the chat presenter out of the room fragment's child presenters. The tests switch chat
 * states on the room's ChatStateManager and read the right margin of the chat list. They also
 * count the combo comment service's listeners before and after unbind, and tap rows added through
 * the floating view manager to open a user's card. tearDown destroys the page and clears the data
 * property and both server singletons.
 */
package app.live.audience.comments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;
import com.kwai.framework.model.user.UserInfo;
import com.smile.gifmaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.live.core.chat.state.api.common.manager.ChatStateManager;
import app.live.core.show.context.fragment.LiveBaseFragment;
import app.live.core.show.module.follow.FollowFeed;
import mvps.presenter.PresenterManager;

/**
 * The room's chat area: while a chat state it watches is on, its list leaves room for the chat
 * panel; a tap on a feed's line opens the card of the user it tells of.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatPresenterTest {
    private ActivityController<LivePlayActivity> page;

    private LiveChatPresenter openChat() throws Exception {
        File file = File.createTempFile("room", ".json");
        file.deleteOnExit();
        // An empty room object leaves the chat list with no seeded feeds, so rows added later sit
        // at positions 0 and 1.
        Files.write(file.toPath(), ("{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
                + "\"live\":{\"liveStreamId\":\"7001\"},\"room\":{}}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        page = Robolectric.buildActivity(LivePlayActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup();
        // Five rounds of idling run the startup work posted to the main looper before the
        // presenter tree is read.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        LiveBaseFragment room = (LiveBaseFragment) page.get().getSupportFragmentManager()
                .findFragmentById(R.id.live_play_container);
        // The chat must be a direct child of the room presenter. If none is found, the test fails
        // with an AssertionError instead of a null that would break later.
        for (PresenterManager child : room.presenter.getChildren()) {
            if (child instanceof LiveChatPresenter) {
                return (LiveChatPresenter) child;
            }
        }
        throw new AssertionError("the room has no chat");
    }

    @After
    public void tearDown() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        DataStore.reset();
        LiveRoomServer.reset();
    }

    private static int rightMargin(LiveChatPresenter chat) {
        // The margin is read straight from the layout params, which setActive has already changed
        // when the assertions run, so no layout pass is needed.
        return ((ViewGroup.MarginLayoutParams) chat.commentsView.getLayoutParams()).rightMargin;
    }

    @Test
    public void aWatchedChatStateMakesRoomForTheChatPanelUntilItEnds() throws Exception {
        LiveChatPresenter chat = openChat();
        // The presenter's commentsView is the page's live_chat_comments view, so the margin checks
        // below measure the chat list itself.
        assertSame(page.get().findViewById(R.id.live_chat_comments), chat.commentsView);
        ChatStateManager states = chat.liveContext.chatStateManager;
        states.setActive(ChatStateManager.ChatState.CHAT_WITH_GUEST, true);
        int panel = chat.getResources().getDimensionPixelSize(R.dimen.live_chat_view_width);
        // The expected margin is the panel width plus 20dp rounded to pixels. At density 2, for
        // example, the extra is (int)(20 * 2 + 0.5) = (int) 40.5 = 40 pixels on top of the panel
        // width.
        assertEquals(panel + (int) (20 * chat.getResources().getDisplayMetrics().density + 0.5f), rightMargin(chat));
        states.setActive(ChatStateManager.ChatState.CHAT_WITH_GUEST, false);
        assertEquals(0, rightMargin(chat));
        // a state the chat does not watch leaves the list as it is
        states.setActive(ChatStateManager.ChatState.VOICE_PARTY_KTV, true);
        assertEquals(0, rightMargin(chat));
    }

    @Test
    public void anUnboundChatNoLongerListensToTheRoomsComboComment() throws Exception {
        LiveChatPresenter chat = openChat();
        // Binding registers exactly one listener with the combo comment service. unbind must take
        // it off again, leaving the count at zero.
        assertEquals(1, chat.comboCommentService.listeners.size());
        chat.unbind();
        assertEquals(0, chat.comboCommentService.listeners.size());
    }

    @Test
    public void aTapOnAFollowLineOpensTheFollowersCardAndALineWithoutAUserNone() throws Exception {
        LiveChatPresenter chat = openChat();
        FollowFeed follow = new FollowFeed();
        follow.mFollower = new UserInfo();
        follow.mFollower.mId = "1002";
        follow.mFollower.mName = "Otto";
        follow.mContent = "followed the anchor";
        // This feed has no follower. It is added first, so it lands at position 0, and its tap
        // must open no card.
        FollowFeed anonymous = new FollowFeed();
        chat.floatingViewManager.add(anonymous);
        chat.floatingViewManager.add(follow);
        RecyclerView list = chat.commentsView;
        // The list is measured and laid out by hand at 1080 by 600, because
        // findViewHolderForAdapterPosition returns null until a layout pass has created the
        // holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The cast to the client LiveContext reaches its profile manager. shownUser stays null
        // when the tapped line names no user.
        assertNull(((app.live.core.client.base.context.LiveContext) chat.liveContext).mUserProfileManager.shownUser);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("1002", ((app.live.core.client.base.context.LiveContext) chat.liveContext).mUserProfileManager.shownUser.mProfile.mId);
    }
}
