/*
 * Drives the camera record page, CameraActivity with its VideoRecordFragment, under Robolectric
 * through taps, lifecycle steps, EventBus posts and plugin calls, and asserts on view visibility,
 * text, selection and the fragment's status fields. Delayed work such as the three-second
 * countdown, tips and panel changes is run on demand by advancing the main looper's clock with
 * ShadowLooper. Where a result comes in later, loops alternate clock steps with real Thread.sleep
 * until a condition holds or an iteration cap is reached, and the assertions after the loop then
 * fail if the cap ran out. Tests that set "start.data", reset api.server.DataStore or switch a
 * plugin flag restore them before they end.
 */
package com.yxcorp.gifshow.camera.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.bubble.RecordBubbleManager;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;
import com.yxcorp.gifshow.plugin.impl.record.SameFramePlugin;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.yxcorp.gifshow.camera.record.tab.CameraScrollTabViewGroup;
import com.yxcorp.gifshow.plugin.impl.growth.hmwatch.HarmonyWatchMessage;
import com.yxcorp.gifshow.plugin.impl.growth.hmwatch.HarmonyWatchPlugin;
import com.yxcorp.gifshow.plugin.impl.growth.hmwatch.HarmonyWatchPluginImpl;
import com.yxcorp.gifshow.plugin.impl.kmoji.KmojiActivity;
import com.yxcorp.gifshow.plugin.impl.kmoji.KmojiPlugin;
import com.kuaishou.gifshow.kuaishan.plugin.KuaiShanPluginImpl;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.yxcorp.gifshow.model.MagicEmoji;
import com.kwai.video.westeros.models.EffectDescription;
import com.kwai.video.westeros.models.EffectSlot;

import app.helper.CommonHelper;
import app.main.core.camera.bubble.RecordBubbleType;

import app.availability.PluginManager;
import app.magic.data.selection.MagicFaceSelection;
import app.magic.download.MagicFaceDownloadState;
import app.main.feature.util.magic.MagicEmojiLoader;
import app.live.tab.icon.RecordType;
import app.project.event.MagicEvent;
import start.Finger;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    @Test
    public void aSameFrameShootOpensTheRecordPageWhoseControllersRun() {
        // A plain GifshowActivity stands in as the launching page only so the intent the plugin
        // starts can be captured.
        GifshowActivity detail = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "5001";
        PluginManager.get(SameFramePlugin.class).startSameFrame(detail, feed, null, true, 3, null, null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("5001", intent.getStringExtra(CameraActivity.KEY_PHOTO_ID));
        // The camera is built from the captured intent, so the page starts from the extras the
        // plugin set, including photo id "5001".
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        VideoRecordFragment page = camera.recordFragment;

        // the rotation controller turns the views it is given and reports its rotation
        View record = camera.findViewById(R.id.record_button);
        page.rotationPresenter.addRotationView(record);
        // No looper step follows, so the rotation must be applied to the view and recorded in the
        // status synchronously.
        page.rotationPresenter.rotationHelper.rotateTo(90);
        assertEquals(90f, record.getRotation(), 0f);
        assertEquals(90, page.getCurrentStatus().rotation);

        // body slimming: the effect reports to the slimming guide, which shows while the slimming
        // panel is open and slimming is on
        assertTrue(page.recordPlanner.effectController.faceMagicController.requests.contains("setBodySlimmingListener true"));
        page.slimmingController.setSlimmingOn(true);
        // Calling the registered listener directly reports slimming as active, as the effect
        // would.
        page.recordPlanner.effectController.faceMagicController.bodySlimmingListener.OnBodySlimmingStatusChanged(true);
        // The panel-open event, with slimming on and reported active, is what should bring the tip
        // up; the looper is idled so the posted view changes run.
        EventBus.getDefault().post(new MagicEvent(RecordType.VIDEO, MagicEvent.EventSourceType.BODY_SLIMMING, camera, true));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.slimming_guide_tip).getVisibility());
        // Turning slimming off alone must hide the tip again.
        page.slimmingController.setSlimmingOn(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, camera.findViewById(R.id.slimming_guide_tip).getVisibility());

        // Record toggles: the first click starts recording and relabels the button "Stop", and the
        // second stops it.
        record.performClick();
        assertTrue(page.getCurrentStatus().recording);
        assertEquals("Stop", ((TextView) record).getText().toString());
        record.performClick();
        assertFalse(page.getCurrentStatus().recording);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aTapOnRecordWhileTheRecordPagesTipsShowRecords() throws Exception {
        // Guide payload with id 43, tabId 4 and exposureCnt 3; it is put into the store after the
        // reset on the line below it, since that reset comes first.
        com.google.gson.JsonObject guide = new com.google.gson.JsonObject();
        guide.addProperty("id", 43);
        guide.addProperty("message", "Try the filters");
        guide.addProperty("tabId", 4);
        guide.addProperty("exposureCnt", 3);
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
        api.server.DataStore.get().put("prettifyGuide", guide);
        // The guide is switched on through a static field before the page is built, so the page
        // already sees it on start.
        prettify.PrettifyController.guideEnabled = true;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        RecordBubbleManager bubbles = camera.recordFragment.getBubbleManager();
        // the filter guide waits for the template entrance's tip to go
        // small steps of the clock, so that the guide's answer comes within the entrance tip's 3 s on a busy machine
        for (int i = 0; i < 5000 && !(bubbles.waiting.containsKey(RecordBubbleType.PRETTIFY_GUIDE)
                && bubbles.showing != null && bubbles.showing.type == RecordBubbleType.DALROLIX); i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // The property and store are restored before the assertions, so a failing assertion cannot
        // leave them set.
        System.clearProperty("start.data");
        api.server.DataStore.reset();
        // A tip must be up when Record is tapped, or the test would not cover a tap made over a
        // tip.
        assertTrue(bubbles.isBubbleShowing());
        Finger.tap(camera.findViewById(R.id.record_button));
        assertTrue(camera.recordFragment.getCurrentStatus().recording);
        // the tip the tap closed brings on no other while the page records
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // 500 ms of clock give any queued tip, including the waiting guide, time to show if the
        // page let it.
        assertFalse(bubbles.isBubbleShowing());
    }

    @Test
    public void aTapOnCloseFinishesTheRecordPage() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        TextView close = camera.findViewById(R.id.base_cancel_button);
        // The label is checked first so the tap targets the cancel button shown as "Close".
        assertEquals("Close", close.getText().toString());
        Finger.tap(close);
        // isFinishing turns true as soon as finish() is called, so no further lifecycle steps are
        // needed.
        assertTrue(camera.isFinishing());
    }

    @Test
    public void deleteAndDoneShowOnlyWhenThereIsAClip() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        View delete = camera.findViewById(R.id.camera_record_delete);
        View done = camera.findViewById(R.id.camera_record_finish);
        // With no clip recorded both buttons start hidden.
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.GONE, done.getVisibility());
        View record = camera.findViewById(R.id.record_button);
        Finger.tap(record);
        // 1000 ms of clock pass between the two taps, so the stop leaves a clip of nonzero length.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Finger.tap(record);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        // Deleting the only clip returns the page to its empty state, hiding both buttons again.
        Finger.tap(delete);
        assertEquals(View.GONE, delete.getVisibility());
        assertEquals(View.GONE, done.getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void theTemplateEntrancesTipCoversNoSideBarButton() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        RecordBubbleManager bubbles = camera.recordFragment.getBubbleManager();
        // Waits up to 1000 passes of 20 ms clock, that is up to 20 s of looper time, for the
        // DALROLIX tip to be the one showing.
        for (int i = 0; i < 1000 && (bubbles.showing == null || bubbles.showing.type != RecordBubbleType.DALROLIX); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        // The tip's content view and each button both go through inWindow, so the overlap check
        // compares rectangles from the same conversion.
        Rect tip = inWindow(bubbles.showingPopup.mContentView);
        for (int id : new int[] {R.id.camera_count_down_button, R.id.camera_discern_button, R.id.camera_switch_button,
                R.id.filter_btn, R.id.intelligent_identify_button}) {
            // Rect.intersects is false for rectangles that only touch along an edge, so a tip
            // ending exactly where a button begins still passes.
            assertFalse(Rect.intersects(tip, inWindow(camera.findViewById(id))));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void inPhotoModeBurstStandsClearOfShootAndTheBottomRow() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // Tab 1 is the photo mode, in which the burst button shows.
        Finger.tap(camera.findViewById(R.id.record_mode_tab_1));
        View burst = camera.findViewById(R.id.camera_multitake);
        assertEquals(View.VISIBLE, burst.getVisibility());
        // Burst must overlap none of the shoot button, the magic button, the album button or the
        // mode tab row.
        for (int id : new int[] {R.id.camera_take_picture, R.id.magic_button_container, R.id.mv_shoot_album_btn, R.id.record_mode_tabs}) {
            assertFalse(Rect.intersects(inWindow(burst), inWindow(camera.findViewById(id))));
        }
        Finger.tap(burst);
        // The selected state is read from the separate camera_multitake_selected view, not from
        // the burst button itself.
        assertTrue(camera.findViewById(R.id.camera_multitake_selected).isSelected());
    }

    /**
     * Returns the view's bounds in window coordinates from its current size, for example a 100 by
     * 40 view at window position (20, 600) gives Rect(20, 600, 120, 640); a view not yet laid out
     * gives an empty rectangle, which intersects nothing.
     */
    static Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void theMagicCoverShowsTheServersPromotedFaceAndTheOpenedPanelAppliesIt() throws Exception {
        System.setProperty("start.data", "data/camera.json");
        api.server.DataStore.reset();
        // try/finally restores the property and the store even when an assertion fails.
        try {
            org.robolectric.android.controller.ActivityController<CameraActivity> controller =
                    Robolectric.buildActivity(CameraActivity.class).setup();
            CameraActivity camera = controller.get();
            // The face is looked up by "mf1", the id the selection assertion below expects.
            MagicEmoji.MagicFace face = MagicEmojiLoader.CONTROLLER.getMagicFace("mf1");
            // the promoted face is fetched ahead of use; once it is there the cover shows it
            for (int i = 0; i < 1000 && !MagicFaceDownloadState.INSTANCE.isPreDownloaded(face); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            // A pause and resume gives the page a resume pass after the face is downloaded; the
            // cover is then awaited by the same bounded loop.
            controller.pause().resume();
            View cover = camera.findViewById(R.id.magic_cover_view);
            for (int i = 0; i < 1000 && cover.getVisibility() != View.VISIBLE; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            assertEquals(View.VISIBLE, cover.getVisibility());
            // the button's label stays over the cover
            android.view.ViewGroup button = camera.findViewById(R.id.magic_button_container);
            // In a ViewGroup's default order the last child draws last, which is how the label
            // being over the cover is checked here.
            assertEquals("Magic", ((TextView) button.getChildAt(button.getChildCount() - 1)).getText().toString());

            // Opening the MAGIC panel applies the promoted face: the selection becomes "mf1" and
            // the cover hides.
            EventBus.getDefault().post(new MagicEvent(RecordType.VIDEO, MagicEvent.EventSourceType.MAGIC, camera, true));
            assertEquals("mf1", MagicFaceSelection.selectedFace.mId);
            assertEquals(View.GONE, cover.getVisibility());
        } finally {
            System.clearProperty("start.data");
            api.server.DataStore.reset();
        }
    }

    @Test
    public void theCountdownButtonTogglesAndAnEffectAskingForItTurnsItOnUntilItGoes() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        View countDown = camera.findViewById(R.id.camera_count_down_button);
        assertFalse(countDown.isSelected());
        // One click selects the button, turns the shared countdown flag on and is reflected in the
        // page status.
        countDown.performClick();
        assertTrue(countDown.isSelected());
        assertTrue(CommonHelper.isNeedCountDown());
        assertTrue(page.getCurrentStatus().countDownEnabled);
        // with it on, Record counts three seconds down on its button, then records
        TextView record = camera.findViewById(R.id.record_button);
        record.performClick();
        // The button shows the seconds left, starting at "3", while nothing is recorded yet.
        assertEquals("3", record.getText().toString());
        assertFalse(page.currentStatus.recording);
        // Advancing exactly 3000 ms ends the countdown, and recording starts.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(page.currentStatus.recording);
        // Stops the recording, then turns the countdown off, so the effect check below starts from
        // the user's choice of off.
        record.performClick();
        countDown.performClick();
        assertFalse(CommonHelper.isNeedCountDown());

        // an effect that counts down by default turns it on; once the effect goes, the choice comes back
        page.materialProxy.effect = true;
        EffectDescription description = new EffectDescription();
        description.defaultCountdown = true;
        // A main-slot effect whose description asks for a default countdown selects the button
        // although the user had turned it off.
        page.countDownController.updateEffectDescription(description, EffectSlot.kEffectSlotMain);
        assertTrue(countDown.isSelected());
        // applyMagicFace(null) removes the effect: the countdown returns to off and the effect
        // controller logs "setEffect null".
        page.applyMagicFace(null);
        assertFalse(countDown.isSelected());
        assertTrue(page.recordPlanner.effectController.faceMagicController.requests.contains("setEffect null"));
    }

    @Test
    public void aModeTabTappedWhileTheCountdownCountsLeavesTheVideoModeThatRecords() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        // Countdown on, Record starts it, then a mode tab is tapped while it counts.
        Finger.tap(camera.findViewById(R.id.camera_count_down_button));
        Finger.tap(camera.findViewById(R.id.record_button));
        Finger.tap(camera.findViewById(R.id.record_mode_tab_1));
        // After 3000 ms the countdown has finished into a recording in video mode 0; the tap on
        // tab 1 did not change the mode.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(page.currentStatus.recording);
        assertEquals(0, page.recordMode);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.record_button).getVisibility());
        assertTrue(camera.findViewById(R.id.record_mode_tab_0).isSelected());
        // Stop, countdown off and delete leave no clip, so the tap on tab 1 then switches to mode
        // 1.
        Finger.tap(camera.findViewById(R.id.record_button));
        Finger.tap(camera.findViewById(R.id.camera_count_down_button));
        assertFalse(page.getCurrentStatus().countDownEnabled);
        Finger.tap(camera.findViewById(R.id.camera_record_delete));
        Finger.tap(camera.findViewById(R.id.record_mode_tab_1));
        assertEquals(1, page.recordMode);
    }

    @Test
    public void theModeTabsSwitchTheCameraAndHideWhileAPanelIsOpen() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        // Idled once so posted setup of the tab row runs before its children are counted.
        ShadowLooper.idleMainLooper();
        CameraScrollTabViewGroup tabs = camera.findViewById(R.id.record_mode_tabs);
        assertEquals(4, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        // Tab 1 switches to the photo mode: the take-picture button shows and the record button is
        // gone.
        tabs.getChildAt(1).performClick();
        assertEquals(1, page.recordMode);
        assertEquals(View.VISIBLE, camera.findViewById(R.id.camera_take_picture).getVisibility());
        assertEquals(View.GONE, camera.findViewById(R.id.record_button).getVisibility());

        tabs.getChildAt(2).performClick();
        assertEquals(2, page.recordMode);
        camera.findViewById(R.id.magic_button_container).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // INVISIBLE keeps the row's layout space while the magic panel is open; a second click
        // closes the panel and shows the row again after 500 ms.
        assertEquals(View.INVISIBLE, tabs.getVisibility());
        camera.findViewById(R.id.magic_button_container).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void afterHomeAndBackTheModeTabsShowAndSwitchModes() {
        org.robolectric.android.controller.ActivityController<CameraActivity> controller =
                Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        ShadowLooper.idleMainLooper();
        // pause and stop, then restart, start and resume, stand for going Home and coming back.
        controller.pause().stop();
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.record_mode_tabs).getVisibility());
        Finger.tap(camera.findViewById(R.id.record_mode_tab_1));
        assertEquals(1, camera.recordFragment.recordMode);
    }

    @Test
    public void aPairedWatchSwitchesModesRecordsAndIsToldWhatTheCameraDoes() {
        HarmonyWatchPluginImpl watch = (HarmonyWatchPluginImpl) PluginManager.get(HarmonyWatchPlugin.class);
        // The feature is switched on and the sent list emptied, so only this test's messages are
        // checked; finally switches the feature off again.
        watch.featureEnabled = true;
        watch.sent.clear();
        try {
            CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
            VideoRecordFragment page = camera.recordFragment;
            ShadowLooper.idleMainLooper();
            // The "video57s" action switches to mode 2, and "recording_continue" starts recording.
            EventBus.getDefault().post(watchMessage("video57s"));
            assertEquals(2, page.recordMode);
            EventBus.getDefault().post(watchMessage("recording_continue"));
            assertTrue(page.getCurrentStatus().recording);
            // 1000 ms of recording pass before the watch asks to finish.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            EventBus.getDefault().post(watchMessage("recording_finish"));
            assertFalse(page.getCurrentStatus().recording);
            List<String> actions = new ArrayList<>();
            // Collects the action of every message sent to the watch; only presence is checked,
            // not order.
            for (HarmonyWatchMessage message : watch.sent) {
                actions.add(message.action);
            }
            assertTrue(actions.contains("recording_continue"));
            assertTrue(actions.contains("recording_finish"));
            // The camera info reported to the watch names "video" as the page.
            assertEquals("video", watch.cameraInfoGetter.getCameraInfo().get("page"));
        } finally {
            watch.featureEnabled = false;
        }
    }

    /**
     * Builds a watch message with only its action set.
     */
    static HarmonyWatchMessage watchMessage(String action) {
        HarmonyWatchMessage message = new HarmonyWatchMessage();
        message.action = action;
        return message;
    }

    @Test
    public void aKmojiFaceWithoutTheViewersKmojiGuidesToTheKmojiPageWhoseResultItWears() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        MagicEmoji.MagicFace face = new MagicEmoji.MagicFace();
        face.mId = "kmoji1";
        face.mResourceType = MagicEmoji.MagicFace.RESOURCE_KMOJI_CREATE;
        // A face of type RESOURCE_KMOJI_CREATE applied without the viewer's kmoji opens the guide
        // dialog instead of wearing the face.
        page.applyMagicFace(face);
        assertTrue(camera.kmojiManager.dialog.isShowing());
        camera.kmojiManager.dialog.findViewById(R.id.kmoji_guide_make).performClick();

        // The make button starts the Kmoji page for a result, and that page shows the face id
        // "kmoji1" it was given.
        Intent kmojiIntent = shadowOf(camera).getNextStartedActivityForResult().intent;
        KmojiActivity kmoji = Robolectric.buildActivity(KmojiActivity.class, kmojiIntent).setup().get();
        assertEquals("kmoji1", ((TextView) kmoji.findViewById(R.id.kmoji_face_id)).getText().toString());
        kmoji.findViewById(R.id.kmoji_done).performClick();
        // The Kmoji page's own result intent is handed back with RESULT_OK, completing the round
        // trip.
        shadowOf(camera).receiveResult(kmojiIntent, Activity.RESULT_OK, shadowOf(kmoji).getResultIntent());

        // Afterwards the plugin reports an exclusive kmoji, the face's JSON data mentions "kmoji1"
        // and the edit entry shows.
        assertTrue(PluginManager.get(KmojiPlugin.class).isExclusiveKmojiExist());
        assertTrue(face.mKmojiJsonData.contains("kmoji1"));
        assertEquals(View.VISIBLE, camera.findViewById(R.id.kmoji_enter_edit_layout).getVisibility());
    }

    @Test
    public void theTemplateEntranceShowsWhileIdleAndGetsTheTemplateEngineReady() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        View entrance = camera.findViewById(R.id.ks_enter_inora);
        // Up to 1000 passes of 20 ms clock plus 10 ms real sleep until the entrance controller is
        // initialized.
        for (int i = 0; i < 1000 && !page.kuaiShanEnterController.initialized; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertEquals(View.VISIBLE, entrance.getVisibility());
        assertTrue(page.kuaiShanEnterController.hasPlaceHolder);
        // the entrance's guide showed (once); while it is due, a tap gets the template engine ready
        start.Wait.until(20, () -> app.common.core.prefs.store.PreferenceHolder.preferences.getBoolean("IsDalrolixGuideShow", false));
        assertTrue(app.common.core.prefs.store.PreferenceHolder.preferences.getBoolean("IsDalrolixGuideShow", false));
        // commit() writes at once, so the tap below already finds the guide due again.
        app.common.core.prefs.store.PreferenceHolder.preferences.edit().putBoolean("IsDalrolixGuideShow", false).commit();
        entrance.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(KuaiShanPluginImpl.requests.contains("prepareSubprocess"));
        // The tap must not leave a loading dialog behind.
        assertNull(page.kuaiShanEnterController.loadingDialog);
        // and once it has shown, a tap does as much
        app.common.core.prefs.store.PreferenceHolder.preferences.edit().putBoolean("IsDalrolixGuideShow", true).commit();
        // The static request log is emptied so the second check counts only the second tap.
        KuaiShanPluginImpl.requests.clear();
        entrance.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(KuaiShanPluginImpl.requests.contains("prepareSubprocess"));

        camera.findViewById(R.id.record_button).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // While recording, the entrance is INVISIBLE after 500 ms; stopping and deleting the clip
        // brings it back.
        assertEquals(View.INVISIBLE, entrance.getVisibility());
        camera.findViewById(R.id.record_button).performClick();
        camera.findViewById(R.id.camera_record_delete).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, entrance.getVisibility());
    }

    /** The entrance's picture is its word: across its middle dark letters' strokes come and go on the shape. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTemplateEntranceReadsAWord() throws Exception {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        // Waits for the placeholder, then idles once more so its drawing work has run.
        for (int i = 0; i < 1000 && !page.kuaiShanEnterController.hasPlaceHolder; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        View entrance = camera.findViewById(R.id.ks_enter_inora);
        // NATIVE graphics mode draws real pixels, so the stroke count comes from the rendered
        // entrance; at least 5 are required and a failure message carries the count found.
        int strokes = start.Ink.darkStrokes(entrance);
        assertTrue("a word is written on the entrance, strokes: " + strokes, strokes >= 5);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void aStoppedClipKeepsTheModeTabsAndTheEntrancesAwayUntilItIsDeleted() {
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        VideoRecordFragment page = camera.recordFragment;
        // Records for 1000 ms of clock and stops, leaving a clip on the page.
        Finger.tap(camera.findViewById(R.id.record_button));
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Finger.tap(camera.findViewById(R.id.record_button));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // the clip waits for more, Done or Delete: a tap on Photo leaves the video mode
        Finger.tap(camera.findViewById(R.id.record_mode_tab_1));
        // While the clip is kept the mode stays 0 and the tab row is INVISIBLE.
        assertEquals(0, page.recordMode);
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.record_mode_tabs).getVisibility());
        // isShown is false when the view or any ancestor is not visible, so either way these views
        // count as away.
        assertFalse(camera.findViewById(R.id.intelligent_identify_button).isShown());
        assertFalse(camera.findViewById(R.id.ks_enter_inora).isShown());
        // Deleting the clip brings both views back, after which tab 1 switches to mode 1.
        Finger.tap(camera.findViewById(R.id.camera_record_delete));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue(camera.findViewById(R.id.intelligent_identify_button).isShown());
        assertTrue(camera.findViewById(R.id.ks_enter_inora).isShown());
        Finger.tap(camera.findViewById(R.id.record_mode_tab_1));
        assertEquals(1, page.recordMode);
    }

    @Test
    public void leavingThePageStopsTheCountdownAndInterruptsTheRecordingWithoutTheTimeAway() {
        org.robolectric.android.controller.ActivityController<CameraActivity> controller =
                Robolectric.buildActivity(CameraActivity.class).setup();
        CameraActivity camera = controller.get();
        VideoRecordFragment page = camera.recordFragment;
        TextView record = camera.findViewById(R.id.record_button);
        // Recording starts at once, with no countdown, and runs for 1000 ms of clock.
        Finger.tap(record);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // The log is emptied so only entries written while leaving and returning are searched.
        org.robolectric.shadows.ShadowLog.clear();
        controller.pause().stop();
        // 3000 ms pass while stopped; since 1000 plus 3000 would exceed 2000, recordedMs staying
        // under 2000 shows the time away was not counted.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        controller.restart().start().resume();
        assertFalse(page.currentStatus.recording);
        assertEquals("Record", record.getText().toString());
        assertTrue(page.recordedMs < 2000);
        // the controllers hear the capture was interrupted
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("DiscernController").stream()
                .anyMatch(log -> log.msg.equals("onCaptureInterrupted")));

        // a countdown stops as the page is left
        Finger.tap(camera.findViewById(R.id.camera_record_delete));
        Finger.tap(camera.findViewById(R.id.camera_count_down_button));
        Finger.tap(record);
        controller.pause().stop();
        // 5000 ms away would outlast a running three-second countdown, yet recordedMs stays 0 and
        // nothing records, so the countdown stopped when the page was left.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        controller.restart().start().resume();
        assertFalse(page.currentStatus.recording);
        assertEquals("Record", record.getText().toString());
        assertEquals(0, page.recordedMs);
    }
}
