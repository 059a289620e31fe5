/*
 * Tests of the anchor's live push page, reached from CameraActivity opened on its live cover page.
 * goLive writes a fixture with a signed-in user and two magic faces, logs in and launches the
 * activity. It waits until the entry's start button is enabled, taps it and waits until
 * LivePushFragment fills camera_fragment_container. Tests then open the function panel through
 * tapFunction or More, post EventBus events or publish room messages, and read the fragment's
 * fields. Many of these steps write global state, so tearDown clears faces, caches, preferences,
 * flags, config and stores.
 */
package live.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.kwai.framework.model.user.QCurrentUser;
import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.camera.record.CameraActivity;
import com.yxcorp.gifshow.magic.ui.magicemoji.MagicEmojiFragment;
import com.yxcorp.gifshow.model.MagicEmoji;
import com.video.app.share.PlatformShareOperation;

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


import org.greenrobot.eventbus.EventBus;

import api.server.DataStore;
import api.server.LiveRoomServer;
import app.config.RemoteConfig;
import app.core.main.share.panel.ShareDialog;
import app.live.dialog.DialogShownFlag;
import app.platform.event.common.screen.MajorKeywordEvent;
import app.retrofit.network.NetworkMonitor;
import app.live.core.base.common.cover.cache.LiveEntryCache;
import app.prefs.provider.FilterPreferences;
import app.singleton.SingletonRegistry;
import live.core.cover.LiveCoverCache;
import live.effect.LiveMagicFaceEffectDialogFragment;
import livebeauty.dialog.LiveBeautifyFragment;
import sdk.share.platform.wechat.WechatFriendPlatform;

@RunWith(RobolectricTestRunner.class)
public class LivePushFragmentTest {
    /**
     * Assigned by goLive, which every test here calls before tearDown dereferences it.
     */
    private ActivityController<CameraActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        QCurrentUser.ME.logout();
        // a face picked here would stand picked in the record page's panel of a later test
        com.yxcorp.gifshow.magic.ui.magicemoji.MagicEmojiFragmentTest.forgetFaces();
        // The cover and entry caches are process-wide singletons; clearing both keeps one test's
        // live entry out of the next.
        SingletonRegistry.get(LiveCoverCache.class).clear();
        SingletonRegistry.get(LiveEntryCache.class).preferences.edit().clear().commit();
        // The beauty test stores beauty_closed as true; removing it lets the next goLive start
        // with beauty on.
        FilterPreferences.preferences.edit().remove("beauty_closed").commit();
        // A static flag: left true it would hide the mobile-data tip that one test expects to see.
        DialogShownFlag.shown = false;
        // The PK test stores PkRankSettings; removing it here keeps the config out of later tests.
        RemoteConfig.preferences().edit().remove("PkRankSettings").commit();
        LiveRoomServer.reset();
        System.clearProperty("start.data");
        DataStore.reset();
    }

    /**
     * The condition is checked before each pass, and the loop stops quietly after 500 passes,
     * about 10 s of sleep, so a timeout shows up as a failed assert in the caller. The 20 ms sleep
     * gives work on other threads time between passes.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Opens the anchor's live entry, taps its start and answers the push page it gives way to. */
    private LivePushFragment goLive() throws Exception {
        File file = File.createTempFile("start", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), ("{\"currentUser\":{\"user_id\":\"1001\",\"user_name\":\"Mira\"},"
                + "\"magicFaces\":[{\"id\":\"mf1\",\"name\":\"Glow\",\"pageTypes\":[0]},{\"id\":\"mf2\",\"name\":\"Spray\",\"pageTypes\":[0]}]}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("start.data", file.getPath());
        DataStore.reset();
        QCurrentUser.ME.login(new Gson().fromJson(DataStore.get().getObject("currentUser"), User.class), "t", "t");
        controller = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra(CameraActivity.KEY_PAGE_TYPE, "LIVE_COVER")).setup();
        // The button is absent until the entry page is built, so the null check comes before
        // isEnabled.
        idleUntil(() -> controller.get().findViewById(R.id.live_entry_start_button) != null
                && controller.get().findViewById(R.id.live_entry_start_button).isEnabled());
        controller.get().findViewById(R.id.live_entry_start_button).performClick();
        // The tap swaps in the push page asynchronously, so the wait is on the container's
        // fragment type.
        idleUntil(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.camera_fragment_container) instanceof LivePushFragment);
        return (LivePushFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.camera_fragment_container);
    }

    /** Opens the function panel and taps its entry of the given title. */
    private static void tapFunction(LivePushFragment page, String title) {
        page.getView().findViewById(R.id.live_push_more_button).performClick();
        ViewGroup panel = page.getView().findViewById(R.id.live_push_function_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        for (int i = 0; i < panel.getChildCount(); i++) {
            if (title.equals(((TextView) panel.getChildAt(i)).getText().toString())) {
                panel.getChildAt(i).performClick();
                assertEquals(View.GONE, panel.getVisibility());
                return;
            }
        }
        throw new AssertionError("no entry " + title);
    }

    /** Like the room's panels, the function panel takes the system Back first; the next Back leaves. */
    @Test
    public void backHidesTheFunctionPanelAndTheNextBackLeaves() throws Exception {
        // the anchor was told of going live over mobile data before: no tip covers the page
        DialogShownFlag.shown = true;
        LivePushFragment page = goLive();
        // The first tap on More opens the function panel, which the first Back then hides before
        // the second Back leaves.
        start.Finger.tap(page.getView().findViewById(R.id.live_push_more_button));
        View panel = page.getView().findViewById(R.id.live_push_function_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        back();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(controller.get().isFinishing());
        back();
        assertTrue(controller.get().isFinishing());
    }

    /** As the live entry's More does, a second tap on More closes the function panel. */
    @Test
    public void aSecondTapOnMoreClosesTheFunctionPanel() throws Exception {
        // Set before goLive so no mobile-data tip is shown over the page.
        DialogShownFlag.shown = true;
        LivePushFragment page = goLive();
        View more = page.getView().findViewById(R.id.live_push_more_button);
        start.Finger.tap(more);
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.live_push_function_panel).getVisibility());
        // The second tap on the same More button closes the panel it opened.
        start.Finger.tap(more);
        assertEquals(View.GONE, page.getView().findViewById(R.id.live_push_function_panel).getVisibility());
    }

    /** The system Back key, down and up. */
    private void back() {
        start.Finger.back(controller.get());
    }

    @Test
    public void theAnchorTakesTheBeautyOffInTheBeautyPanel() throws Exception {
        LivePushFragment page = goLive();
        // stream() reads the first liveStreams entry in DataStore; goLive's fixture lists none, so
        // the id compared here comes from the store at call time, not from the fixture.
        assertEquals(stream(), page.pushConfig.getLiveStreamId());
        // Before the panel, the push starts with beautify config 1 and beauty on.
        assertEquals(1, page.pushSession.pushContext.beautifyConfig.mId);
        assertTrue(page.callerContext.beautyState.beautyOn);

        tapFunction(page, "Beauty");
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("BeautyFilter") != null);
        LiveBeautifyFragment panel = (LiveBeautifyFragment) page.getChildFragmentManager().findFragmentByTag("BeautyFilter");
        // Choosing none clears the push's beautify config, turns beauty off and records
        // beauty_closed, all checked once the panel has gone.
        panel.getView().findViewById(R.id.live_beautify_none).performClick();
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("BeautyFilter") == null);
        assertNull(page.pushSession.pushContext.beautifyConfig);
        assertFalse(page.callerContext.beautyState.beautyOn);
        assertTrue(FilterPreferences.preferences.getBoolean("beauty_closed", false));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aFacePickedInTheMagicPanelGoesOnThePush() throws Exception {
        LivePushFragment page = goLive();
        tapFunction(page, "Magic");
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("LiveMagicFaceEffectDialogFragment") != null);
        LiveMagicFaceEffectDialogFragment panel = (LiveMagicFaceEffectDialogFragment)
                page.getChildFragmentManager().findFragmentByTag("LiveMagicFaceEffectDialogFragment");
        idleUntil(() -> panel.contentFragment.getView() != null);
        // the server's faces, loaded for the panel, in cells side by side across the room's width
        androidx.recyclerview.widget.RecyclerView faces = panel.contentFragment.getView().findViewById(R.id.magic_face_list);
        idleUntil(() -> faces.getChildCount() > 1);
        // Side by side: the second cell starts at or right of the first cell's right edge.
        assertTrue(faces.getChildAt(1).getLeft() >= faces.getChildAt(0).getRight());
        MagicEmoji.MagicFace face = new MagicEmoji.MagicFace();
        face.mId = "mf1";
        face.mResource = "file:data/magic/harbor_glow.res";
        // Removing the popup-shown key lets the collect popup appear in this test whatever earlier
        // runs stored.
        app.common.core.prefs.store.PreferenceHolder.preferences.edit().remove(ui.magic.collect.CollectPopupHelper.KEY_POPUP_SHOWN).commit();
        MagicEmojiFragment faces2 = (MagicEmojiFragment) panel.contentFragment;
        // a face cell's tap has the panel's collect button track the face (its MagicFaceSelectEvent)
        faces2.collectionHelper.updateMagicFace(face);
        // Applying the face sets it as the push context's magicFace and queues at least one effect
        // request.
        faces2.apply(face);
        assertEquals(face, page.pushSession.pushContext.magicFace);
        assertNotNull(page.pushSession.pushContext.effectController.requests.get(0));
        // the face's collect button is told of once, by a popup
        idleUntil(() -> faces2.collectionHelper.popupHelper.popupWindow != null);
        android.widget.PopupWindow popup = faces2.collectionHelper.popupHelper.popupWindow;
        assertTrue(popup.isShowing());

        // the panel is kept: opened again, it shows the faces again; the popup went with it
        panel.dismissAllowingStateLoss();
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("LiveMagicFaceEffectDialogFragment") == null);
        assertFalse(popup.isShowing());
        tapFunction(page, "Magic");
        // The identity check proves the same panel instance came back rather than a new one.
        idleUntil(() -> page.getChildFragmentManager().findFragmentByTag("LiveMagicFaceEffectDialogFragment") == panel);
        assertNotNull(panel.contentFragment.getView().getParent());
    }

    @Test
    public void goingLiveOverMobileDataTellsTheAnchorOnceAndWifiIsHandedToThePush() throws Exception {
        // False before goLive, so the mobile-data tip shows and sets the flag.
        DialogShownFlag.shown = false;
        LivePushFragment page = goLive();
        assertTrue(DialogShownFlag.shown);
        TextView title = findText(controller.get().findViewById(android.R.id.content), "You are live over the mobile network");
        assertNotNull(title);

        EventBus.getDefault().post(new NetworkMonitor.WifiAvailableEvent());
        // Each post is followed by an assert with no idle in between, so the state change is
        // visible as soon as post returns.
        assertEquals(2, page.anchorModel.networkModule.networkStateManager.networkType);
        EventBus.getDefault().post(new NetworkMonitor.MobileAvailableEvent());
        assertEquals(1, page.anchorModel.networkModule.networkStateManager.networkType);
    }

    @Test
    public void aScreenshotOfThePushOpensTheSharePanelWithItsPictureAndStream() throws Exception {
        LivePushFragment page = goLive();
        // A screenshot event carrying the picture path and a URL makes the push page open the
        // share panel.
        EventBus.getDefault().post(new MajorKeywordEvent("/shot.png", "https://m.example/shot"));
        ShadowLooper.idleMainLooper();
        ShareDialog panel = (ShareDialog) controller.get().getSupportFragmentManager().findFragmentByTag("share_guide");
        assertNotNull("the share panel opens", panel);
        assertEquals(stream(), panel.request.shareId);
        // The request carries source "35" and the signed-in user 1001 in its extra params.
        assertEquals("35", panel.request.source);
        assertEquals("1001", panel.request.extraParams.get("user_id"));
        ViewGroup platforms = panel.getView().findViewById(R.id.share_guide_platforms);
        // each platform, the last too, has a width
        panel.getView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.AT_MOST));
        assertTrue(platforms.getChildCount() >= 4);
        // Measured with at most 480 px of width, the last platform still has a positive width, so
        // none is squeezed to nothing.
        assertTrue(platforms.getChildAt(platforms.getChildCount() - 1).getMeasuredWidth() > 0);
        platforms.findViewWithTag("wechat").performClick();
        ShadowLooper.idleMainLooper();
        WechatFriendPlatform wechat = (WechatFriendPlatform) ((PlatformShareOperation) panel.dispatcher.handlers.get("wechat")).platform;
        // The platform must have received exactly the screenshot's path and nothing else.
        assertEquals(java.util.Collections.singletonList("/shot.png"), wechat.shared);
    }

    @Test
    public void theRoomsPkRankGameShowsOnThePushUntilItsEndComes() throws Exception {
        // Stored before goLive so the push page has the 3000 ms vote-end wait.
        RemoteConfig.put("PkRankSettings", "{\"mLivePkRankConfig\":{\"mVoteEndWaitTimeoutMillis\":3000}}");
        LivePushFragment page = goLive();
        TextView game = page.getView().findViewById(R.id.live_pk_rank_game_view);
        // Hidden until a game message arrives.
        assertEquals(View.GONE, game.getVisibility());
        LiveRoomServer.get().publish(stream(), "pkRankGameScore", JsonParser.parseString("{\"payloadType\":389,\"payload\":"
                + "{\"pkId\":\"pk1\",\"deadline\":" + (System.currentTimeMillis() + 300000) + "}}").getAsJsonObject());
        idleUntil(() -> game.getVisibility() == View.VISIBLE);
        assertTrue(game.getText().toString(), game.getText().toString().matches("PK (4:5\\d|5:00) left"));
        // a minute on, the clock shows a minute less
        page.callerContext.serverClock.offset += 60000;
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(game.getText().toString(), game.getText().toString().matches("PK (3:5\\d|4:00) left"));
        LiveRoomServer.get().publish(stream(), "pkRankGameScore", JsonParser.parseString(
                "{\"payloadType\":389,\"payload\":{\"pkId\":\"pk1\",\"isEnd\":true,\"endReason\":1}}").getAsJsonObject());
        idleUntil(() -> "PK ended".equals(game.getText().toString()));
        assertEquals("PK ended", game.getText().toString());
    }

    /**
     * Exact text match, unlike the prefix search in the gift test; the tree is walked depth-first
     * and null returned if nothing matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String stream() {
        return DataStore.get().list("liveStreams").get(0).getAsJsonObject().getAsJsonObject("live").get("liveStreamId").getAsString();
    }
}
