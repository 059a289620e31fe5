package com.yxcorp.gifshow.camera.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.density.KwaiDensityAdaptActivity;
import com.yxcorp.gifshow.camera.record.video.VideoRecordFragment;

import app.camera.effects.controller.KmojiFragmentInfo;
import app.camera.effects.controller.RecordPageHost;
import app.camera.kmoji.KmojiManager;

/**
 * The camera: shows the record page. A shoot from a photo (same frame, follow shoot) names the
 * photo and the shoot's kind in its extras.
 */
public class CameraActivity extends KwaiDensityAdaptActivity {
    public static final String KEY_PHOTO_ID = "photoId";
    public static final String KEY_SHOOT_TYPE = "shootType";
    /** The camera page to show: LIVE_COVER opens the live entry, else the record page. */
    public static final String KEY_PAGE_TYPE = "pageType";

    public VideoRecordFragment recordFragment;
    /** Opens the kmoji page for the page's kmoji faces and hands back its result. */
    public KmojiManager kmojiManager;

    public static Intent createIntent(Context context, String photoId, int shootType) {
        return new Intent(context, CameraActivity.class).putExtra(KEY_PHOTO_ID, photoId).putExtra(KEY_SHOOT_TYPE, shootType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity);
        kmojiManager = new KmojiManager(this);
        kmojiManager.fragmentInfo = new KmojiFragmentInfo("video_record");
        kmojiManager.registerEventBus();
        if (app.pagetype.CameraPageType.LIVE_COVER.name().equals(getIntent().getStringExtra(KEY_PAGE_TYPE))) {
            // the anchor's live entry: a cover and title before going live
            getSupportFragmentManager().beginTransaction().replace(R.id.camera_fragment_container, new app.livecover.LiveCoverFragment()).commitNow();
            return;
        }
        recordFragment = new VideoRecordFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.camera_fragment_container, recordFragment).commitNow();
    }

    /** Switches the record page to another record mode. */
    public void switchRecordMode(int mode, RecordPageHost page) {
        if (page instanceof VideoRecordFragment) {
            ((VideoRecordFragment) page).switchRecordMode(mode);
        }
    }

    @Override
    public void onBackPressed() {
        if (recordFragment != null && recordFragment.onBackPressed()) {
            return;
        }
        // the live entry's parts (its cover camera) take Back through its controller's back press service
        androidx.fragment.app.Fragment page = getSupportFragmentManager().findFragmentById(R.id.camera_fragment_container);
        if (page instanceof app.livecover.LiveCoverFragment
                && ((app.livecover.LiveCoverFragment) page).controller.backPressService.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        kmojiManager.unregisterEventBus();
        super.onDestroy();
    }
}
