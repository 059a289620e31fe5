/*
 * Hosts the corona detail fragment. The work comes in the intent, or only its id, in which case it
 * is fetched first, and a page with neither closes. The fragment is added only on a fresh create
 * and gets the start param the intent carried.
 */
package com.yxcorp.gifshow.corona.detail;

import android.content.Intent;
import android.os.Bundle;

import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kit.rx.ObservableHelper;

/**
 * A corona work's detail page ("photo": the work, or "photoId": its id; "start_param": how it was
 * opened).
 */
public class CoronaDetailActivity extends GifshowActivity {
    /** Opens the work with this id (asked of the server) when no work is handed over. */
    public static final String EXTRA_PHOTO_ID = "photoId";

    private Disposable request;

    public static void start(GifshowActivity from, QPhoto photo, CoronaDetailStartParam startParam) {
        // Without a caller or a work, nothing opens.
        if (from == null || photo == null) {
            return;
        }
        from.startActivity(new Intent(from, CoronaDetailActivity.class)
                .putExtra(CoronaDetailFragment.ARG_PHOTO, photo)
                .putExtra(CoronaDetailFragment.ARG_START_PARAM, startParam));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // After a restore the fragment manager brings the fragment back, so adding it again would
        // stack a second one.
        if (savedInstanceState != null) {
            return;
        }
        QPhoto photo = (QPhoto) getIntent().getSerializableExtra(CoronaDetailFragment.ARG_PHOTO);
        String photoId = getIntent().getStringExtra(EXTRA_PHOTO_ID);
        // A handed-over work wins over an id when both are set.
        if (photo != null) {
            show(photo);
        } else if (photoId != null) {
            // opened by the work's id: the work is asked of the server first
            request = ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class).photoInfo(photoId))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> show(response.mPhoto), error -> finish());
        } else {
            finish();
        }
    }

    private void show(QPhoto photo) {
        // A fetch may answer with no work, or after the page began closing; both end the page.
        if (photo == null || isFinishing()) {
            finish();
            return;
        }
        // The start param may be absent, in which case the fragment falls back to a default.
        // Allowing state loss lets a late network answer still commit after the state is saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.page_container, CoronaDetailFragment.newInstance(photo,
                        (CoronaDetailStartParam) getIntent().getSerializableExtra(CoronaDetailFragment.ARG_START_PARAM)))
                .commitNowAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Disposing drops a fetch still in flight so that its callback does not touch a destroyed
        // page.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
