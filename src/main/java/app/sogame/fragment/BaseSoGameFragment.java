/*
 * Base for mini-game pages: onAttach keeps the host, cast to GifshowActivity, in three fields, and
 * onCreateView inflates the subclass's layout into rootView before calling initViews. Each page
 * owns a SoGamePresenter built with itself as handler, so messages sent through it reach
 * handleMessage on the main thread until onDestroy releases it. Because onAttach runs before
 * onCreateView, initViews can already use the activity fields, and findViewById works only once
 * rootView is set.
 */
package app.sogame.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.yxcorp.gifshow.activity.GifshowActivity;

import app.home.permission.ViewInflater;
import app.page.tab.BaseFragment;
import app.runtime.AppConfig;
import app.core.main.game.sogame.EventSerializer;

public abstract class BaseSoGameFragment extends BaseFragment implements MessageHandler {

    public final SoGamePresenter presenter = new SoGamePresenter(this);
    public View rootView;
    public GifshowActivity gifshowActivity;
    /** The host activity, under the names the pages read it by. */
    public GifshowActivity activity;
    public GifshowActivity hostActivity;

    public abstract @LayoutRes int getLayoutResId();
    public abstract void initViews();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the page is attached to any activity that is not a
        // GifshowActivity.
        gifshowActivity = (GifshowActivity) context;
        activity = hostActivity = gifshowActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = ViewInflater.inflate(inflater, getLayoutResId(), container, false);
        // initViews runs after rootView is assigned, so subclasses can call findViewById inside
        // it.
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped here, so handleMessage is not called on a destroyed page.
        presenter.release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public <V extends View> V findViewById(@IdRes int id) {
        // The cast is unchecked: asking for the wrong view type fails at the caller's assignment,
        // and calling this before onCreateView throws because rootView is still null.
        return (V) rootView.findViewById(id);
    }

    public void showToast(@StringRes int id) {
        // The text is resolved through the application context, so this works even when the page
        // is detached.
        String resourcesString = AppConfig.getAppContext().getString(id);
        EventSerializer.showToast(resourcesString);
    }

    @Override
    public void handleMessage(Message msg) {

    }
}
