/*
 * Opens a song's page from a photo id: it fetches the photo's info, builds a MelodyItemModel from
 * the photo's music and entity, and shows a ChorusListFragment in the page container. A missing
 * id, a photo without music, or a failed request finishes the activity. The request's subscription
 * is kept so onDestroy can dispose of it.
 */
package com.yxcorp.gifshow.camera.ktv.tune.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.network.ResponseMapper;
import io.reactivex.disposables.Disposable;
import ktv.tune.detail.fragment.ChorusListFragment;
import ktv.tune.model.MelodyItemModel;

/**
 * A song's page, opened on a photo that sings it (KEY_PHOTO_ID): the photo plays as the song's
 * cover sing, and the song's choruses follow.
 */
public class MelodyDetailActivity extends GifshowActivity {
    public static final String KEY_PHOTO_ID = "photoId";

    public MelodyItemModel melodyModel;

    private Disposable photoInfoDisposable;

    public static Intent createIntent(Context context, String photoId) {
        return new Intent(context, MelodyDetailActivity.class).putExtra(KEY_PHOTO_ID, photoId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.melody_page_activity);
        String photoId = getIntent().getStringExtra(KEY_PHOTO_ID);
        // Without a photo there is nothing to look up, so the page closes before any request is
        // made.
        if (photoId == null) {
            finish();
            return;
        }
        // The subscription is kept so onDestroy can drop a response that would otherwise arrive
        // after the activity is gone.
        photoInfoDisposable = ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class).photoInfo(photoId))
                .subscribe(response -> {
                    // A photo with no meta or no music has no song to show, so the page closes.
                    if (response.mPhoto.getPhotoMeta() == null || response.mPhoto.getPhotoMeta().mMusic == null) {
                        finish();
                        return;
                    }
                    melodyModel = new MelodyItemModel();
                    melodyModel.mMusic = response.mPhoto.getPhotoMeta().mMusic;
                    melodyModel.mCoverSing = response.mPhoto.mEntity;
                    // State loss is allowed because the response can arrive after the activity's
                    // state was saved; the fragment gets the music id, the photo id and the model.
                    getSupportFragmentManager().beginTransaction().replace(R.id.melody_page_container,
                            ChorusListFragment.newInstance(melodyModel.mMusic.mId, photoId, melodyModel)).commitNowAllowingStateLoss();
                }, error -> finish());
    }

    @Override
    protected void onDestroy() {
        // Still null when onCreate returned early for a missing photo id.
        if (photoInfoDisposable != null) {
            photoInfoDisposable.dispose();
        }
        super.onDestroy();
    }
}
