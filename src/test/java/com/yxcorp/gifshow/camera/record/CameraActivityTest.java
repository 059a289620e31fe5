package com.yxcorp.gifshow.camera.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.kuaishou.android.model.feed.VideoFeed;
import com.kuaishou.android.model.mix.PhotoMeta;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;
import com.yxcorp.gifshow.plugin.impl.record.SameFramePlugin;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.availability.PluginManager;
import app.live.tab.icon.RecordType;
import app.project.event.MagicEvent;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    @Test
    public void aSameFrameShootOpensTheRecordPageWhoseControllersRun() {
        GifshowActivity detail = Robolectric.buildActivity(GifshowActivity.class).setup().get();
        VideoFeed feed = new VideoFeed();
        feed.mPhotoMeta = new PhotoMeta();
        feed.mPhotoMeta.mPhotoId = "5001";
        PluginManager.get(SameFramePlugin.class).startSameFrame(detail, feed, null, true, 3, null, null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("5001", intent.getStringExtra(CameraActivity.KEY_PHOTO_ID));
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        VideoRecordFragment page = camera.recordFragment;

        // the rotation controller turns the views it is given and reports its rotation
        View record = camera.findViewById(R.id.record_button);
        page.rotationController.addRotationView(record);
        page.rotationController.rotationHelper.rotateTo(90);
        assertEquals(90f, record.getRotation(), 0f);
        assertEquals(90, page.getCurrentStatus().rotation);

        // body slimming: the effect reports to the slimming guide, which shows while the slimming
        // panel is open and slimming is on
        assertTrue(page.recordPlanner.effectController.faceMagicController.requests.contains("setBodySlimmingListener true"));
        page.slimmingController.setSlimmingOn(true);
        page.recordPlanner.effectController.faceMagicController.bodySlimmingListener.OnBodySlimmingStatusChanged(true);
        EventBus.getDefault().post(new MagicEvent(RecordType.VIDEO, MagicEvent.EventSourceType.BODY_SLIMMING, camera, true));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.slimming_guide_tip).getVisibility());
        page.slimmingController.setSlimmingOn(false);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, camera.findViewById(R.id.slimming_guide_tip).getVisibility());

        record.performClick();
        assertTrue(page.getCurrentStatus().recording);
        assertEquals("Stop", ((TextView) record).getText().toString());
        record.performClick();
        assertFalse(page.getCurrentStatus().recording);
    }
}
