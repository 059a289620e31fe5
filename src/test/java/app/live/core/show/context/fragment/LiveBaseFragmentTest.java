/*
 * Drives the whole live room fragment inside LivePlayActivity under Robolectric. open writes the
 * given JSON to a temporary file, points the data property at it, and resets the data store and
 * room server. It then builds the activity from a deep link, records the controller in opened,
 * idles the main looper, and returns the fragment in the play container. child finds a presenter
 * of a given class among the room presenter's children. Tests act through clicks, Finger taps,
 * hand-made touch streams and EventBus posts. They check fragment fields, the server's wallet,
 * toasts and on-screen rectangles. tearDown destroys every opened activity and clears the shared
 * globals.
 */
package app.live.core.show.context.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.kuaishou.live.core.basic.activity.LivePlayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import api.server.DataStore;
import api.server.LiveRoomServer;

@RunWith(RobolectricTestRunner.class)
public class LiveBaseFragmentTest {
    /**
     * One stream, 7001, whose anchor is 1003, with a room holding one comment, a red packet rp1 of
     * 10 coins in 2 shares, admin 1001 and an item under the sandeapy key. Tests splice in extra
     * JSON with String.replace on exact substrings. A replace whose target text is missing returns
     * the string unchanged without error, so editing this text can quietly stop those tests from
     * getting the data they expect.
     */
    private static final String DATA = "{\"users\":[{\"user_id\":\"1003\",\"user_name\":\"Juno\"}],\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
            + "\"live\":{\"liveStreamId\":\"7001\"},\"room\":{\"comments\":[{\"content\":\"hi\",\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"}}],"
            + "\"redPacks\":[{\"id\":\"rp1\",\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"coins\":10,\"count\":2}],\"admins\":[\"1001\"],"
            + "\"sandeapy\":{\"itemInfo\":{\"itemId\":\"i1\",\"title\":\"Vase\",\"price\":\"1000\"},\"priceRange\":[1000,5000]}}}]}";

    /** Stream 7001 with its room's stream info (share highlight and guide) and a user it recommends. */
    private static final String DATA_INFO = "{\"liveStreams\":[{\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},"
            + "\"live\":{\"liveStreamId\":\"7001\"},\"streamInfo\":{\"shareHighlightInfo\":{\"currentInterActivityCount\":2},"
            + "\"shareGuideConfig\":{\"enableShowShareGuide\":true,\"displayDelayMs\":1000,\"thirdPartyPlatform\":1}},"
            + "\"recommend\":{\"recommendUsers\":[{\"userInfo\":{\"user_id\":\"1004\",\"user_name\":\"Kai\"}}]}}]}";

    /** A finger on the room's comment line at the position; the card it opens. */
    private static app.live.profile.LiveProfileCardFragment tapCommentForCard(LiveBaseFragment room, int position) {
        androidx.recyclerview.widget.RecyclerView comments =
                room.getView().findViewById(com.smile.gifmaker.R.id.live_comments_view);
        // The list is measured and laid out by hand, since nothing else lays it out here and its
        // view holders exist only after a layout pass.
        comments.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        comments.layout(0, 0, 1080, 600);
        // performClick returns true only when a click listener ran, so the assert also proves the
        // row is clickable.
        assertTrue(comments.findViewHolderForAdapterPosition(position).itemView.performClick());
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        // The card is added as a child fragment of the room under its tag. The result is null if
        // the tap opened no card.
        return (app.live.profile.LiveProfileCardFragment)
                room.getChildFragmentManager().findFragmentByTag(app.live.profile.LiveProfileCardFragment.TAG);
    }

    private LiveBaseFragment open(Intent intent) throws Exception {
        // Uses the default DATA. Tests that need other data call the two-argument form directly.
        return open(DATA, intent);
    }

    private static <P> P child(LiveBaseFragment room, Class<P> type) {
        // Returns the first direct child presenter that is an instance of the class, or null. A
        // test that asks for a missing presenter therefore fails at its first use of the result.
        for (mvps.presenter.PresenterManager presenter : room.presenter.getChildren()) {
            if (type.isInstance(presenter)) {
                return type.cast(presenter);
            }
        }
        return null;
    }

    private LiveBaseFragment open(String data, Intent intent) throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        // Each open gets a fresh temporary file, so tests that splice DATA never share one. The
        // file is deleted when the JVM exits.
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        LiveRoomServer.reset();
        // The controller is tracked as soon as it is built, so tearDown destroys the activity even
        // if the rest of the test fails.
        LivePlayActivity activity = track(Robolectric.buildActivity(LivePlayActivity.class, intent).setup()).get();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        return (LiveBaseFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.smile.gifmaker.R.id.live_play_container);
    }

    /**
     * Every activity built during a test, in build order. tearDown destroys each one, so a test
     * that destroys an activity itself must remove it from here first.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    private <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> track(
            org.robolectric.android.controller.ActivityController<A> controller) {
        opened.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        System.clearProperty("start.data");
        // The merchant preferences are cleared with commit, which writes synchronously, so the
        // clearing is done before the next test starts.
        app.live.core.preference.MerchantPreferences.PREFERENCES.edit().clear().commit();
        DataStore.reset();
        LiveRoomServer.reset();
    }

    @Test
    public void theAppsLinkOpensTheAnchorsStreamAndPlaysIt() throws Exception {
        // The link names the anchor's user id after a tilde instead of a stream id, and the room
        // resolves it to stream 7001.
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/~1003")));
        assertNotNull(room.livePhoto);
        assertEquals("7001", room.livePhoto.getLiveStreamId());
        // A playing room has its long connection up, and its play config and player both set for
        // the same stream.
        assertTrue(room.longConnection.isConnected());
        assertEquals("7001", room.playConfig.mLiveStreamId);
        assertNotNull(room.player.mediaPlayer);
        // no presenter asks for the loading view: it does not cover the playing stream
        assertEquals(android.view.View.GONE, room.getView().findViewById(com.smile.gifmaker.R.id.live_loading).getVisibility());
    }

    @Test
    public void theRoomsCommentsShowInItsCommentArea() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        androidx.recyclerview.widget.RecyclerView comments =
                room.getView().findViewById(com.smile.gifmaker.R.id.live_comments_view);
        assertNotNull(comments.getAdapter());
        // the comment, then the line that the anchor sent a red packet
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("hi", ((app.live.core.show.common.message.LiveCommentMessage) room.commentFeedService.feeds.get(0)).mContent);
        // The second feed is a red packet line, from rp1 in the room data.
        assertTrue(room.commentFeedService.feeds.get(1) instanceof live.redpack.audience.RedPackSendMessage);
    }

    @Test
    public void theGiftBoxsRedEnvelopeSendsAPacketOfTheViewersCoinsToTheRoom() throws Exception {
        // The replace puts a wallet of 30 coins and a currentUser ahead of users, so the server
        // knows the viewer and their balance.
        LiveBaseFragment room = open(DATA.replace("{\"users\"",
                "{\"wallet\":{\"ksCoinBalance\":30},\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto\"},\"users\""),
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // The client is signed in after the room opens, so the gift click below already sees a
        // signed-in viewer.
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"1002\",\"user_name\":\"Otto\"}", com.kwai.framework.model.user.User.class), "t", "t");
        try {
            // The click goes straight to the gift panel's handler rather than through a view.
            child(room, live.gift.audience.AudienceGiftPanel.class).onGiftClick(new com.kuaishou.live.core.show.gift.GiftPanelItem(2), null);
            // The wait covers both sides: the wallet dropping from 30 to 20 is the 10-coin packet
            // being paid, and a non-empty openingPackets is the room keeping it.
            start.Wait.until(() -> DataStore.get().getObject("wallet").get("ksCoinBalance").getAsLong() == 20
                    && !child(room, app.live.redpacket.manager.LiveRedPacketPresenter.class).openingPackets.isEmpty());
            for (int i = 0; i < 5; i++) {
                ShadowLooper.idleMainLooper();
            }
            // paid from the wallet, kept by the room's red packets, told in the comment area once
            assertEquals(20, DataStore.get().getObject("wallet").get("ksCoinBalance").getAsLong());
            assertEquals(10, child(room, app.live.redpacket.manager.LiveRedPacketPresenter.class).openingPackets.get(0).mCoins);
            int told = 0;
            java.util.List<Object> feeds = new java.util.ArrayList<>(room.commentFeedService.feeds);
            // (the feeds a paused comment area holds come once it goes on)
            feeds.addAll(room.commentFeedService.heldFeeds);
            // Counts comment feeds from 1002 whose content is the sent-packet line, across shown
            // and held feeds. Exactly one is expected.
            for (Object feed : feeds) {
                if (feed instanceof app.live.core.message.CommentFeed && ((app.live.core.message.CommentFeed) feed).mUser != null
                        && "1002".equals(((app.live.core.message.CommentFeed) feed).mUser.mId)
                        && "sent a red packet".equals(((app.live.core.message.CommentFeed) feed).mContent)) {
                    told++;
                }
            }
            assertEquals(1, told);
            // a viewer who comes later is shown its tip
            android.app.Activity later = track(Robolectric.buildActivity(LivePlayActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001"))).setup()).get();
            android.view.ViewGroup tips = later.findViewById(com.smile.gifmaker.R.id.live_red_packet_float_tips);
            start.Wait.until(() -> tips.getChildCount() == 2);
            assertEquals("Otto's red packet", ((android.widget.TextView) tips.getChildAt(0)).getText().toString());
        } finally {
            // Logged out in finally because the signed-in user is global and would carry into
            // later tests if an assertion failed.
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
    }

    private static String toast() {
        // Reads the text of the latest toast. It assumes a toast was shown and that its view is a
        // TextView.
        return ((android.widget.TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void aRefusedRedEnvelopeIsToldToTheViewer() throws Exception {
        // A balance of 5 is less than the 10-coin packet sent in the other test, so the server
        // must refuse it.
        LiveBaseFragment room = open(DATA.replace("{\"users\"",
                "{\"wallet\":{\"ksCoinBalance\":5},\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto\"},\"users\""),
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        live.gift.audience.AudienceGiftPanel gifts = child(room, live.gift.audience.AudienceGiftPanel.class);
        // signed out: asked to sign in
        int none = org.robolectric.shadows.ShadowToast.shownToastCount();
        gifts.onGiftClick(new com.kuaishou.live.core.show.gift.GiftPanelItem(2), null);
        start.Wait.until(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > none);
        // Having currentUser in the data does not sign the client in, so the first click only gets
        // the sign-in prompt.
        assertEquals("Sign in to send a red packet", toast());
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"1002\",\"user_name\":\"Otto\"}", com.kwai.framework.model.user.User.class), "t", "t");
        try {
            // too few coins for the packet: the server's refusal is told, nothing is paid or sent
            int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            gifts.onGiftClick(new com.kuaishou.live.core.show.gift.GiftPanelItem(2), null);
            start.Wait.until(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
            assertEquals("not enough coins", toast());
            // The refused packet leaves the wallet at 5 and nothing in openingPackets.
            assertEquals(5, DataStore.get().getObject("wallet").get("ksCoinBalance").getAsLong());
            assertTrue(child(room, app.live.redpacket.manager.LiveRedPacketPresenter.class).openingPackets.isEmpty());
        } finally {
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
    }

    @Test
    public void theRoomsRedPacketsAreKeptAndTheirTokensFetched() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // The room's red packet from the data is kept under its id.
        assertTrue(room.redPackManager.redPacks.containsKey("rp1"));
        // Advancing the main looper clock by two seconds runs work posted with delays up to then.
        // The token is only present after that.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        // The token this test's server answers with is the prefix followed by the packet id.
        assertEquals("rp-token:rp1", room.redPackManager.redPackTokens.get("rp1").tokenResult.mToken);
    }

    @Test
    public void theRoomsAdminsAreKnown() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        // 1001 is the admin from the room data, 1003 the stream's anchor and 1002 appears in
        // neither, so each of the three roles is checked.
        assertEquals(app.live.common.model.UserRole.ADMIN, room.adminManager.getRoleById("1001"));
        assertEquals(app.live.common.model.UserRole.PUSHER, room.adminManager.getRoleById("1003"));
        assertEquals(app.live.common.model.UserRole.AUDIENCE, room.adminManager.getRoleById("1002"));
    }

    @Test
    public void aTapOnACommentOpensItsSendersCard() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // the comment, the first item
        app.live.profile.LiveProfileCardFragment card = tapCommentForCard(room, 0);
        assertNotNull(card);
        // The card takes its name from the comment's sender, the anchor.
        assertEquals("Juno", card.nameView.getText().toString());
        // the anchor's own card says so
        assertTrue(card.relationView.getText().toString().contains("Anchor"));
    }

    @Test
    public void aTapOnTheViewersOwnSentCommentOpensTheirCardWithNoFollowStateOfThemselves() throws Exception {
        // Signed in before open, so the viewer is known when the room starts and the comment send
        // is accepted.
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"1002\",\"user_name\":\"Otto\"}", com.kwai.framework.model.user.User.class), "t", "t");
        try {
            LiveBaseFragment room = open(DATA.replace("{\"users\"", "{\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto\"},\"users\""),
                    new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
            start.Finger.tap(room.getView().findViewById(com.smile.gifmaker.R.id.live_comment_button));
            ((android.widget.EditText) room.getView().findViewById(com.smile.gifmaker.R.id.live_comment_input)).setText("Lovely");
            start.Finger.tap(room.getView().findViewById(com.smile.gifmaker.R.id.live_comment_send));
            androidx.recyclerview.widget.RecyclerView comments =
                    room.getView().findViewById(com.smile.gifmaker.R.id.live_comments_view);
            // Waits for the echo of the send to reach the list before laying it out. Tapping
            // earlier would find no holder at position 2.
            start.Wait.until(() -> comments.getAdapter().getItemCount() == 3);
            // the sent comment, after the room's comment and its red packet line
            app.live.profile.LiveProfileCardFragment card = tapCommentForCard(room, 2);
            assertEquals("Otto", card.nameView.getText().toString());
            // The relation text is empty, with no follow label at all, because the card is the
            // viewer's own.
            assertEquals("", card.relationView.getText().toString());
        } finally {
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
    }

    @Test
    public void theMorePanelsFloatingWindowTakesTheStreamAndClosesTheRoom() throws Exception {
        // The overlay permission is granted first. The test below shows that without it, the item
        // only asks for the permission.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // The window manager is a single shared instance, so finally hides it and later tests do
        // not start with a window showing.
        app.live.floatwindow.FloatingWindowManager window = app.live.floatwindow.FloatingWindowManager.getInstance();
        try {
            assertTrue(room.getView().findViewById(com.smile.gifmaker.R.id.live_more_button).performClick());
            android.view.ViewGroup panel = room.getView().findViewById(com.smile.gifmaker.R.id.live_more_panel);
            // In a normal room the floating-window item is the panel's first child.
            assertEquals("Floating window", ((android.widget.TextView) panel.getChildAt(0)).getText().toString());
            assertTrue(panel.getChildAt(0).performClick());
            ShadowLooper.idleMainLooper();
            assertTrue(window.isShowing());
            // The same player object, not an equal one: the window takes over the room's own
            // player.
            assertTrue(window.player == room.player);
            assertTrue(room.getActivity().isFinishing());
            // the room gone, its stream plays on in the window over the app, until a photo plays
            com.kwai.video.player.IKwaiMediaPlayer stream = room.player.mediaPlayer;
            // The room's controller is removed from opened before it is destroyed here, so
            // tearDown does not destroy it a second time.
            opened.remove(0).pause().stop().destroy();
            android.view.View view = room.player.textureView;
            assertTrue(view.isAttachedToWindow());
            assertTrue(stream.isPlaying());
            // Opening the review page with a local clip is what must make the floating window let
            // go: its texture view leaves the window and the stream stops.
            java.io.File video = File.createTempFile("clip", ".mp4");
            Files.write(video.toPath(), new byte[16]);
            track(Robolectric.buildActivity(com.yxcorp.gifshow.record.album.ReviewActivity.class, new Intent()
                    .putExtra("media", video.getPath())).setup());
            start.Wait.until(() -> !view.isAttachedToWindow());
            assertFalse(view.isAttachedToWindow());
            assertFalse(stream.isPlaying());
        } finally {
            window.hide();
        }
    }

    /** Like the gift box, the room's more panel and comment editor take the system Back first; the next Back leaves. */
    @Test
    public void backHidesTheMorePanelAndTheCommentEditorFirstAndTheNextBackLeavesTheRoom() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // Opens the more panel and then the comment editor, so two Backs are taken before one may
        // leave the room.
        for (int id : new int[] {com.smile.gifmaker.R.id.live_more_button, com.smile.gifmaker.R.id.live_comment_button}) {
            start.Finger.tap(room.getView().findViewById(id));
        }
        android.view.View more = room.getView().findViewById(com.smile.gifmaker.R.id.live_more_panel);
        android.view.View editor = room.getView().findViewById(com.smile.gifmaker.R.id.live_comment_editor);
        assertEquals(android.view.View.VISIBLE, more.getVisibility());
        back(room);
        back(room);
        assertEquals(android.view.View.GONE, editor.getVisibility());
        assertEquals(android.view.View.GONE, more.getVisibility());
        // Both Backs were used up by the editor and the panel, so the activity is not finishing
        // yet.
        assertFalse(room.getActivity().isFinishing());
        back(room);
        assertTrue(room.getActivity().isFinishing());
    }

    /** The system Back key, down and up. */
    private static void back(LiveBaseFragment room) {
        // Finger.back sends the key to the activity rather than to a single view, like a real
        // device would.
        start.Finger.back(room.getActivity());
    }

    @Test
    public void aVoicePartysRoomOffersNoFloatingWindow() throws Exception {
        // Adding a voicePartyId to the live object makes this a voice party room.
        LiveBaseFragment room = open(DATA.replace("{\"liveStreamId\":\"7001\"}", "{\"liveStreamId\":\"7001\",\"voicePartyId\":\"vp1\"}"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        assertTrue(room.getView().findViewById(com.smile.gifmaker.R.id.live_more_button).performClick());
        android.view.ViewGroup panel = room.getView().findViewById(com.smile.gifmaker.R.id.live_more_panel);
        // Passes when the floating-window item is absent or present but not visible.
        for (int i = 0; i < panel.getChildCount(); i++) {
            android.widget.TextView item = (android.widget.TextView) panel.getChildAt(i);
            assertTrue(!"Floating window".equals(item.getText().toString()) || item.getVisibility() != android.view.View.VISIBLE);
        }
    }

    /** An item picked in the more panel closes it: the panel is not left over the room (nor over the gift box opened next). */
    @Test
    public void aFingerOnTheMorePanelsTheaterOpensItAndClosesThePanel() throws Exception {
        LiveBaseFragment room = open(DATA.replace("{\"liveStreamId\":\"7001\"}", "{\"liveStreamId\":\"7001\",\"voicePartyId\":\"vp1\"}"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        start.Finger.tap(room.getView().findViewById(com.smile.gifmaker.R.id.live_more_button));
        android.view.ViewGroup panel = room.getView().findViewById(com.smile.gifmaker.R.id.live_more_panel);
        android.view.View theater = null;
        for (int i = 0; i < panel.getChildCount(); i++) {
            // If several children are titled Theater, the last one is used. If none is, theater
            // stays null.
            if ("Theater".equals(((android.widget.TextView) panel.getChildAt(i)).getText().toString())) {
                theater = panel.getChildAt(i);
            }
        }
        start.Finger.tap(theater);
        // currentTube being set shows the theater opened, and the panel must be GONE by then.
        start.Wait.until(() -> child(room, app.live.core.show.voiceparty.theater.tab.VoicePartyTheaterPresenter.class).currentTube != null);
        assertEquals(android.view.View.GONE, panel.getVisibility());
    }

    @Test
    public void withoutTheOverlayPermissionTheFloatingWindowOnlyAsksForIt() throws Exception {
        // Overlay drawing is denied, so the item must neither show the window nor close the room.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // The panel is opened through the more service rather than a button click. Its first child
        // is the floating-window item.
        room.liveContext.moreService.showPage();
        assertTrue(room.liveContext.moreService.panel.getChildAt(0).performClick());
        ShadowLooper.idleMainLooper();
        assertTrue(!app.live.floatwindow.FloatingWindowManager.getInstance().isShowing());
        assertTrue(!room.getActivity().isFinishing());
        // The prompt's confirm button is found in the activity's content view.
        assertNotNull(room.getActivity().findViewById(android.R.id.content)
                .findViewById(com.smile.gifmaker.R.id.btn_confirm));
    }

    @Test
    public void aReduceOfTheRoomsLastStreamQuitsTheRoom() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        app.live.reduce.LivePhotoReducePresenter reduce = null;
        for (mvps.presenter.PresenterManager child : room.presenter.getChildren()) {
            if (child instanceof app.live.reduce.LivePhotoReducePresenter) {
                reduce = (app.live.reduce.LivePhotoReducePresenter) child;
            }
        }
        // a reduce of another stream leaves the room as it is
        app.platform.main.event.LivePhotoReduceEvent other = new app.platform.main.event.LivePhotoReduceEvent(null, "11");
        other.liveStreamId = "7002";
        org.greenrobot.eventbus.EventBus.getDefault().post(other);
        // Three seconds of main looper time let any delayed reaction to the other stream's event
        // run before the room is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(!room.getActivity().isFinishing());
        // A reduce decision of true about the room's own stream quits with the feedback-delete-all
        // reason and finishes the activity.
        reduce.slideReduceService.onReduceDecision(true);
        assertEquals(app.live.core.basic.feature.quit.QuitLiveParams$QuitReason.CLOSE_BY_FEEDBACK_DELETE_ALL_DATA,
                reduce.quitLiveService.quitReason);
        assertTrue(room.getActivity().isFinishing());
    }

    @Test
    public void aRedPacketsFloatTipGrabsItForASignedInViewer() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // The tip sits in the activity's view tree and names the packet's sender.
        android.widget.TextView tip = room.getActivity().findViewById(com.smile.gifmaker.R.id.live_normal_red_packet_float_tip);
        assertEquals("Juno's red packet", tip.getText().toString());
        app.live.redpacket.manager.LiveRedPacketPresenter manager = null;
        for (mvps.presenter.PresenterManager child : room.presenter.getChildren()) {
            if (child instanceof app.live.redpacket.manager.LiveRedPacketPresenter) {
                manager = (app.live.redpacket.manager.LiveRedPacketPresenter) child;
            }
        }
        // signed out: the tap grabs nothing
        assertTrue(tip.performClick());
        ShadowLooper.idleMainLooper();
        assertTrue(manager.openingPackets.isEmpty());
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"1002\",\"user_name\":\"Otto\"}", com.kwai.framework.model.user.User.class), "t", "t");
        try {
            assertTrue(tip.performClick());
            app.live.redpacket.manager.LiveRedPacketPresenter grabbed = manager;
            // The wait covers the grab reaching the client, where openingPackets fills, and the
            // server wallet.
            start.Wait.until(() -> !grabbed.openingPackets.isEmpty()
                    && DataStore.get().getObject("wallet").get("ksCoinBalance").getAsLong() == 5);
            // an even share of its 10 coins in 2 shares
            assertEquals("rp1", manager.openingPackets.get(0).mId);
            assertEquals(5, manager.openingPackets.get(0).mDou);
            // the coins reach the wallet, on the server and in the app
            assertEquals(5, DataStore.get().getObject("wallet").get("ksCoinBalance").getAsLong());
            assertEquals(5, app.availability.PluginManager.getPlugin(com.yxcorp.gifshow.plugin.impl.payment.PaymentPlugin.class)
                    .getPaymentManager().getKsCoinBalance());
            // the packet keeps its one tip; a tap again tells the same coins, paid once
            assertEquals(1, ((android.view.ViewGroup) tip.getParent()).getChildCount());
            // Waits for the toast from the first grab, then resets ShadowToast so the next wait
            // sees only the second tap's toast.
            start.Wait.until(100, () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            org.robolectric.shadows.ShadowToast.reset();
            assertTrue(tip.performClick());
            start.Wait.until(100, () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
            assertEquals("Coins you got: 5", toast());
            // The balance is still 5: the second tap reports the coins without paying them again.
            assertEquals(5, DataStore.get().getObject("wallet").get("ksCoinBalance").getAsLong());
        } finally {
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
    }

    @Test
    public void aSignedOutFingerOnARedPacketsFloatTipIsAskedToLogIn() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        int none = org.robolectric.shadows.ShadowToast.shownToastCount();
        start.Finger.tap(room.getActivity().findViewById(com.smile.gifmaker.R.id.live_normal_red_packet_float_tip));
        assertTrue(child(room, app.live.redpacket.manager.LiveRedPacketPresenter.class).openingPackets.isEmpty());
        // Exactly one new toast, the log-in prompt, and no packet was grabbed.
        assertEquals(none + 1, org.robolectric.shadows.ShadowToast.shownToastCount());
        assertEquals("Log in to grab the red packet", toast());
    }

    private static android.graphics.Rect onScreen(android.view.View view) {
        // Position in the window plus the view's size, so rectangles of views under different
        // parents can be compared.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theRoomsRedPacketTipsAndAuctionBubbleCoverNothing() throws Exception {
        // Five recommended users with ids 2000 to 2004 and names U0 to U4, joined with commas
        // between the entries.
        StringBuilder users = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            users.append(i == 0 ? "" : ",").append("{\"userInfo\":{\"user_id\":\"200").append(i).append("\",\"user_name\":\"U").append(i).append("\"}}");
        }
        // Two more packets, rp2 and rp3, follow rp1, which gives three tips, and a pendant is
        // added to the room. The second replace adds the recommended users to the stream.
        LiveBaseFragment room = open(DATA.replace("\"count\":2}]", "\"count\":2},{\"id\":\"rp2\",\"user\":{\"user_id\":\"1003\"},\"coins\":4,\"count\":1},"
                + "{\"id\":\"rp3\",\"user\":{\"user_id\":\"1003\"},\"coins\":4,\"count\":1}],\"pendants\":[{\"pendantId\":\"p1\",\"type\":1,\"rank\":1,"
                + "\"displayStyle\":{\"endShowTime\":4102444800000,\"durationTime\":5000},\"displayInfo\":{\"title\":\"Weekly rank\",\"displayKv\":[]}}]")
                .replace("\"live\":{\"liveStreamId\":\"7001\"},", "\"live\":{\"liveStreamId\":\"7001\"},\"recommend\":{\"recommendUsers\":[" + users + "]},"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.view.View root = room.getActivity().getWindow().getDecorView();
        // The window is measured and laid out by hand at 720 by 1480 pixels, the screen size of
        // the w360dp-h740dp-xhdpi qualifier at density 2: 360 * 2 by 740 * 2.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        android.view.ViewGroup tips = room.getView().findViewById(com.smile.gifmaker.R.id.live_red_packet_float_tips);
        // One tip for each packet: rp1, rp2 and rp3.
        assertEquals(3, tips.getChildCount());
        // the tips, one under the other, cover neither the pendant, the recommended users, the comments nor the auction bubble
        android.view.View pendant = room.getView().findViewById(com.smile.gifmaker.R.id.live_pendant_container);
        android.view.View recommended = room.getView().findViewById(com.smile.gifmaker.R.id.layout_error);
        android.view.View comments = room.getView().findViewById(com.smile.gifmaker.R.id.live_comments_view);
        android.view.View bubble = (android.view.View) room.getView().findViewById(com.smile.gifmaker.R.id.live_auction_price).getParent();
        assertTrue(pendant.getHeight() > 0 && recommended.getHeight() > 0 && bubble.getHeight() > 0);
        for (int i = 0; i < tips.getChildCount(); i++) {
            android.graphics.Rect tip = onScreen(tips.getChildAt(i));
            // Each tip starts at or below the bottom of the tip before it, so the tips stack
            // without overlapping.
            assertTrue(i == 0 || tip.top >= onScreen(tips.getChildAt(i - 1)).bottom);
            for (android.view.View other : new android.view.View[] {pendant, recommended, comments, bubble}) {
                assertTrue(tip + " covers " + onScreen(other), !android.graphics.Rect.intersects(tip, onScreen(other)));
            }
        }
        // The bubble ends at or above the top of the comment list.
        assertTrue(bubble.getBottom() <= comments.getTop());
        // after Bid the bubble, with its input and Submit (white on its dark ground), still covers none of them
        assertTrue(bubble.findViewById(com.smile.gifmaker.R.id.live_auction_bid_button).performClick());
        // The first Bid opens a guide dialog, and its confirm button brings up the input.
        assertTrue(room.getActivity().findViewById(android.R.id.content).findViewById(com.smile.gifmaker.R.id.btn_confirm).performClick());
        ShadowLooper.idleMainLooper();
        // Laid out again because the input and Submit appeared after the last layout pass.
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        android.widget.TextView input = bubble.findViewById(com.smile.gifmaker.R.id.live_auction_bid_input);
        android.view.View submit = bubble.findViewById(com.smile.gifmaker.R.id.live_auction_bid_submit);
        assertTrue(input.isShown() && submit.isShown() && input.getCurrentTextColor() == android.graphics.Color.WHITE);
        assertTrue(onScreen(bubble).contains(onScreen(input)) && onScreen(bubble).contains(onScreen(submit)));
        for (android.view.View other : new android.view.View[] {pendant, recommended, comments, (android.view.View) tips.getParent()}) {
            assertTrue(onScreen(bubble) + " covers " + onScreen(other), !android.graphics.Rect.intersects(onScreen(bubble), onScreen(other)));
        }
        // each recommended user's name and Follow button stand apart from the next user's
        android.view.ViewGroup row = room.getView().findViewById(com.smile.gifmaker.R.id.recycler_view);
        // For each pair of neighbouring rows, both the name (child 0) and the Follow button (child
        // 1) of the earlier row must end left of the same part of the next row.
        for (int i = 1; i < row.getChildCount(); i++) {
            for (int part = 0; part < 2; part++) {
                assertTrue(onScreen(((android.view.ViewGroup) row.getChildAt(i - 1)).getChildAt(part)).right
                        < onScreen(((android.view.ViewGroup) row.getChildAt(i)).getChildAt(part)).left);
            }
        }
    }

    /**
     * Sends a DOWN, ten MOVEs 10 ms apart stepping evenly from fromY to toY, and an UP at 120 ms,
     * all at one x, then idles the main looper. With fromY equal to toY this is a tap held still.
     * For example, from 100 to 0 the fourth move is at 100 + (0 - 100) * 4 / 10 = 60.
     */
    private static void finger(android.view.View root, float x, float fromY, float toY) {
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 10 * i, android.view.MotionEvent.ACTION_MOVE,
                    x, fromY + (toY - fromY) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, x, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aFingerOnATipsStartOverTheCommentsGrabsItAndScrollsTheTips() throws Exception {
        // Four packets, rp1 to rp4, so the tips column holds enough tips to scroll.
        LiveBaseFragment room = open(DATA.replace("\"count\":2}]", "\"count\":2},{\"id\":\"rp2\",\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"coins\":4,\"count\":1},"
                + "{\"id\":\"rp3\",\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"coins\":4,\"count\":1},{\"id\":\"rp4\",\"user\":{\"user_id\":\"1003\",\"user_name\":\"Juno\"},\"coins\":4,\"count\":1}]"),
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.view.View root = room.getActivity().getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        android.view.ViewGroup tips = room.getView().findViewById(com.smile.gifmaker.R.id.live_red_packet_float_tips);
        // The third tip, at index 2.
        android.graphics.Rect last = onScreen(tips.getChildAt(2));
        // the tip's start lies in the comment list's box
        assertTrue(onScreen(room.getView().findViewById(com.smile.gifmaker.R.id.live_comments)).contains(last.left + 8, last.centerY()));
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"1002\",\"user_name\":\"Otto\"}", com.kwai.framework.model.user.User.class), "t", "t");
        try {
            // A finger held still 8 pixels in from the tip's start, a point inside the comment
            // list. The tip, not the list, must take the touch and grab its packet.
            finger(root, last.left + 8, last.centerY(), last.centerY());
            app.live.redpacket.manager.LiveRedPacketPresenter packets = child(room, app.live.redpacket.manager.LiveRedPacketPresenter.class);
            start.Wait.until(() -> !packets.openingPackets.isEmpty());
            // The grabbed packet is the tapped tip's own packet.
            assertEquals(((com.kuaishou.live.core.show.redpacket.redpacket.LiveNormalRedPacketFloatTipsView) tips.getChildAt(2)).packet.mId,
                    packets.openingPackets.get(0).mId);
        } finally {
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
        // a drag there scrolls the column to the fourth tip
        finger(root, last.left + 8, last.bottom - 4, last.bottom - 104);
        assertTrue(((android.view.View) tips.getParent()).getScrollY() > 0);
    }

    @Test
    public void theRoomsAuctionBubbleTakesABidAboveThePrice() throws Exception {
        LiveBaseFragment room = open(DATA.replace("{\"users\"", "{\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto\"},\"users\""),
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.view.View bubble = room.getView();
        assertEquals("Now 10", ((android.widget.TextView) bubble.findViewById(com.smile.gifmaker.R.id.live_auction_price)).getText().toString());
        // the first bid asks the guide first; its confirm asks whether the viewer may bid: the input shows
        assertTrue(bubble.findViewById(com.smile.gifmaker.R.id.live_auction_bid_button).performClick());
        assertTrue(room.getActivity().findViewById(android.R.id.content).findViewById(com.smile.gifmaker.R.id.btn_confirm).performClick());
        ShadowLooper.idleMainLooper();
        android.widget.EditText input = bubble.findViewById(com.smile.gifmaker.R.id.live_auction_bid_input);
        assertEquals(android.view.View.VISIBLE, input.getVisibility());
        // a bid not above the price is refused and leaves the price
        input.setText("5");
        assertTrue(bubble.findViewById(com.smile.gifmaker.R.id.live_auction_bid_submit).performClick());
        ShadowLooper.idleMainLooper();
        assertEquals("Now 10", ((android.widget.TextView) bubble.findViewById(com.smile.gifmaker.R.id.live_auction_price)).getText().toString());
        // The Bid button stays enabled after a refused bid, so the viewer can try again.
        assertTrue(bubble.findViewById(com.smile.gifmaker.R.id.live_auction_bid_button).isEnabled());
        // 20 is above the current price, so this bid is taken and becomes the price the room
        // shows.
        input.setText("20");
        assertTrue(bubble.findViewById(com.smile.gifmaker.R.id.live_auction_bid_submit).performClick());
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        // the room tells of the new price
        assertEquals("Now 20", ((android.widget.TextView) bubble.findViewById(com.smile.gifmaker.R.id.live_auction_price)).getText().toString());
    }

    @Test
    public void aLocalTabHideResumesTheRoomsPausedConnection() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // Paused by hand. A LocalTabHideEvent with these arguments must resume the connection.
        room.longConnection.pause();
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.event.LocalTabHideEvent(0, true));
        org.junit.Assert.assertFalse(room.longConnection.paused);
    }

    @Test
    public void theShareHighlightCountsFromTheStreamsInfoOnWithEachInteraction() throws Exception {
        LiveBaseFragment room = open(DATA_INFO, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        app.live.audience.highlight.AudienceHighlightPresenter highlight =
                child(room, app.live.audience.highlight.AudienceHighlightPresenter.class);
        // The starting 2 is currentInterActivityCount from DATA_INFO.
        assertEquals(2, highlight.interactionCount);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.base.core.interact.live.event.InteractionEvent(3));
        // An interaction event of 3 adds to the count: 2 + 3 = 5.
        assertEquals(5, highlight.interactionCount);
    }

    @Test
    public void aSentCommentShowsTheShareGuideAfterItsDelay() throws Exception {
        // currentUser is added to the data and the client is signed in as well, so the comment
        // send is accepted.
        LiveBaseFragment room = open(DATA_INFO.replace("{\"liveStreams\"", "{\"currentUser\":{\"user_id\":\"1002\",\"user_name\":\"Otto\"},\"liveStreams\""),
                new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        com.kwai.framework.model.user.QCurrentUser.ME.login(new com.google.gson.Gson().fromJson(
                "{\"user_id\":\"1002\",\"user_name\":\"Otto\"}", com.kwai.framework.model.user.User.class), "t", "t");
        try {
            start.Finger.tap(room.getView().findViewById(com.smile.gifmaker.R.id.live_comment_button));
            ((android.widget.EditText) room.getView().findViewById(com.smile.gifmaker.R.id.live_comment_input)).setText("Lovely");
            start.Finger.tap(room.getView().findViewById(com.smile.gifmaker.R.id.live_comment_send));
            // The editor going GONE marks the send as done.
            start.Wait.until(() -> room.getView().findViewById(com.smile.gifmaker.R.id.live_comment_editor).getVisibility() == android.view.View.GONE);
        } finally {
            com.kwai.framework.model.user.QCurrentUser.ME.logout();
        }
        // The guide's displayDelayMs is 1000 in DATA_INFO, so one second of looper time brings the
        // bubble up.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        android.widget.TextView bubble = child(room, app.live.audience.share.ShareGuidePresenter.class).shareGuideView.bubble;
        assertEquals(android.view.View.VISIBLE, bubble.getVisibility());
        assertEquals("Share to WeChat", bubble.getText().toString());
        // clear of the buttons under it
        ShadowLooper.idleMainLooper();
        android.graphics.Rect over = onScreen(bubble);
        // Rect.intersect would shrink over on a hit, but a hit already fails this assertion, so
        // the next check still uses the full bubble.
        assertFalse(over.intersect(onScreen(room.getView().findViewById(com.smile.gifmaker.R.id.live_gift_button))));
        assertFalse(over.intersect(onScreen(room.getView().findViewById(com.smile.gifmaker.R.id.live_more_button))));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theRoomsRecommendedUserIsShownAndFollowed() throws Exception {
        LiveBaseFragment room = open(DATA_INFO, new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        // The recommended users show in the view with the layout_error id.
        assertEquals(android.view.View.VISIBLE, room.getView().findViewById(com.smile.gifmaker.R.id.layout_error).getVisibility());
        app.live.audience.recommend.RecommendAdapter adapter = child(room, app.live.audience.recommend.RecommendFollowPresenter.class).adapter;
        assertEquals("Kai", adapter.getItem(0).mUserInfo.mName);
        // the white name shows on the room's dark ground (the player's view, drawn in software, leaves it)
        android.view.View root = room.getActivity().getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1480, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1480);
        // The whole window is drawn into a bitmap, with native graphics, so real pixels can be
        // read back.
        android.graphics.Bitmap screen = android.graphics.Bitmap.createBitmap(720, 1480, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(screen));
        android.view.ViewGroup users = room.getView().findViewById(com.smile.gifmaker.R.id.recycler_view);
        android.graphics.Rect name = onScreen(((android.view.ViewGroup) users.getChildAt(0)).getChildAt(0));
        // The pixel just inside the name's top-left corner is the ground behind the white name. It
        // must be opaque, with red below 0x80, that is, dark.
        int ground = screen.getPixel(name.left + 1, name.top + 1);
        assertTrue(Integer.toHexString(ground), android.graphics.Color.alpha(ground) == 255 && android.graphics.Color.red(ground) < 0x80);
        try {
            // A follow event for 1004 must mark that recommended user as followed in the adapter.
            org.greenrobot.eventbus.EventBus.getDefault().post(new app.reco.tag.follow.FollowEvent(
                    new com.kwai.framework.model.user.User("1004", "Kai", null, null, null), true, null));
            assertTrue(adapter.getItem(0).mHasFollowed);
        } finally {
            // The follow lands in a process-wide following cache, so 1004 is removed again to keep
            // later tests unaffected.
            social.follow.cache.FollowingCacheManager.instance.followingUserIds.remove("1004");
        }
    }

    @Test
    public void aMuteEventMutesTheRoomsPlayer() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.detail.touch.MuteEvent(app.detail.touch.MuteEvent.MuteAction.MUTE));
        // MUTE and UN_MUTE set and clear the room player's muted flag in turn.
        assertTrue(room.player.muted);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.detail.touch.MuteEvent(app.detail.touch.MuteEvent.MuteAction.UN_MUTE));
        org.junit.Assert.assertFalse(room.player.muted);
    }

    @Test
    public void aVideoPageStoppingLivePlayTakesTheRoomOffline() throws Exception {
        LiveBaseFragment room = open(new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/7001")));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.yxcorp.gifshow.event.LivePlayControlEvent.StopLivePlayEvent());
        // A stop-play event from a video page must put the room offline and drop its long
        // connection.
        assertTrue(child(room, live.audience.offline.LiveAudienceOfflinePresenter.class).offlineHandled);
        org.junit.Assert.assertFalse(room.longConnection.isConnected());
    }
}
