/*
 * Shows an author's corona profile fragment, taking the author from a serialized User extra or,
 * failing that, from a server profile request made with the "userId" extra. Every path in onCreate
 * ends either in show(), which puts CoronaProfileFragment in the page container, or in finish().
 * The pending request is kept so that onDestroy can dispose it.
 */
package com.yxcorp.gifshow.corona.ui.profile;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.kwai.framework.model.user.User;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.corona.ui.feeds.CoronaFeedsConfig;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kit.rx.ObservableHelper;

import app.common.core.corona.page.profile.CoronaProfileFragment;

/**
 * An author's corona profile page (the "user" extra: the author, or "userId": their id), opened
 * from a corona page.
 */
public class CoronaProfileActivity extends GifshowActivity {
    public static final String EXTRA_USER = "user";
    public static final String EXTRA_CONFIG = "config";
    /** Opens the author with this id (asked of the server) when no user is handed over. */
    public static final String EXTRA_USER_ID = "userId";

    /**
     * Null unless onCreate asked the server for the profile; it is disposed in onDestroy so its
     * callbacks never reach a destroyed activity.
     */
    private Disposable request;

    public static void start(Fragment from, User user, QPhoto photo, CoronaFeedsConfig config) {
        // Returns without error when the fragment is detached or there is no user.
        if (from == null || from.getActivity() == null || user == null) {
            return;
        }
        Intent intent = new Intent(from.getActivity(), CoronaProfileActivity.class)
                .putExtra(EXTRA_USER, user)
                .putExtra(EXTRA_CONFIG, config);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_container_activity);
        // On recreation the fragment manager restores the profile fragment itself, so neither the
        // fragment nor the request is made again.
        if (savedInstanceState != null) {
            return;
        }
        User user = (User) getIntent().getSerializableExtra(EXTRA_USER);
        String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        if (user != null) {
            show(user);
        } else if (userId != null) {
            // opened by the author's id: the author's profile is asked of the server first
            request = ObservableHelper.mapObservable(RetrofitInitModule.create(KwaiApiService.class)
                    .userProfileV2(userId, false, null))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> show(response.mUserProfile != null ? response.mUserProfile.mProfile : null),
                            error -> finish());
        } else {
            finish();
        }
    }

    private void show(User user) {
        // A response with no profile reaches this method as null, and so does closing the screen;
        // a result that arrives after finishing has begun also closes it.
        if (user == null || isFinishing()) {
            finish();
            return;
        }
        // commitNow attaches the fragment synchronously, before show returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.page_container, CoronaProfileFragment.newInstance(user))
                .commitNow();
    }

    @Override
    protected void onDestroy() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
