/*
 * Base fragment that inflates its subclass's layout into rootView and lazily creates a
 * GameCenterPageHelper as page provider once GameSdk has a host. Each lifecycle callback calls
 * getPageProvider, so the helper exists from the earliest callback after the host appears.
 * onActivityCreated links the helper to the activity when that activity implements
 * GameCenterActivityCallback. onResume then announces the fragment and logs a page enter through
 * that link. Page, key and sub-pages come from PageInfoHelper, while getPageParams is left to
 * concrete subclasses.
 */
package app.game.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.GameSdk;
import app.activity.GameCenterActivityCallback;
import app.game.pageinfo.PageInfoHelper;
import app.game.pageinfo.PageInfoProvider;
import app.home.permission.ViewInflater;
import gamecenter.host.page.GameCenterPageHelper;

public abstract class GameBaseFragment extends BaseFragment implements PageInfoProvider {
    public FragmentLifecycleDelegate pageProvider;
    public View rootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getPageProvider() != null) {
            // The cast relies on getPageProvider being the only place shown that assigns
            // pageProvider, always with a GameCenterPageHelper.
            GameCenterPageHelper pageHelper = (GameCenterPageHelper) getPageProvider();
            FragmentActivity activity = getActivity();
            // With any other activity the callback stays null, and onResume skips both
            // notifications.
            if (activity instanceof GameCenterActivityCallback) {
                pageHelper.activityCallback = (GameCenterActivityCallback) activity;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getPageProvider();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPageProvider();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getPageProvider();
        // Kept in rootView so findView can search it later.
        rootView = ViewInflater.inflate(inflater, getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPageProvider();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPageProvider();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getPageProvider();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPageProvider();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPageProvider() != null) {
            GameCenterPageHelper pageHelper = (GameCenterPageHelper) getPageProvider();
            GameCenterActivityCallback callback = pageHelper.activityCallback;
            if (callback != null) {
                callback.onNewFragmentAttached(this);
                // Runs on every resume, not only the first, so each return to this fragment is
                // reported again.
                pageHelper.activityCallback.logPageEnter(1);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        getPageProvider();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPageProvider();
    }

    @Override
    public void onStop() {
        super.onStop();
        getPageProvider();
    }

    @LayoutRes
    public abstract int getLayoutResId();

    // Created lazily once the host is available.
    public FragmentLifecycleDelegate getPageProvider() {
        // Stays null while GameSdk has no host, so callers must handle null. The first call after
        // the host appears creates the helper, and later calls reuse it.
        if (pageProvider == null && GameSdk.getHost() != null) {
            pageProvider = new GameCenterPageHelper();
        }
        return pageProvider;
    }

    @Override
    public String getPage() {
        return PageInfoHelper.buildPage(this);
    }

    @Override
    public String getPageKey() {
        return PageInfoHelper.buildPageKey(this);
    }

    @Override
    public String getSubPages() {
        return PageInfoHelper.buildSubPages(this);
    }

    @Override
    public int getCategory() {
        return 1;
    }

    public <V extends View> V findView(@IdRes int resId) {
        // Valid only after onCreateView has set rootView. The cast to V is unchecked, so a wrong
        // target type fails where the result is assigned.
        return (V) rootView.findViewById(resId);
    }
}
