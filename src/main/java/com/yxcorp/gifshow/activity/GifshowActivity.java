/*
 * Forwards every lifecycle step to ActivityContext and announces creation on the default EventBus,
 * while KwaiPageLogger enters the page in the client log on each resume. A static last URL,
 * written on resume, lets each new activity record the URL of the page resumed before it was
 * created. Back presses go through the interceptors newest first, then to the platform's handling.
 * Activities started with startActivityForCallback deliver their result to the callback kept under
 * the request code. Dialogs that fragments show are tracked so that hasDialogShowing can tell
 * whether any dialog is up.
 */
package com.yxcorp.gifshow.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.kwai.framework.activitycontext.ActivityContext;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;

import app.base.result.callback.ActivityCallback;
import app.core.main.stats.LogPage;
import app.event.ActivityEvent;
import app.log.ClientLogger;
import j.a.a.listeners.BackPressListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's base activity: a page of the client log, with back-press interceptors and results
 * delivered to the callback that started an activity.
 */
public class GifshowActivity extends RxFragmentActivity implements LogPage {
    private final List<app.listeners.ConfigChangeListener> configChangeListeners = new ArrayList<>();
    /**
     * Shared by every activity: the URL of the activity resumed last, read when the next one is
     * constructed.
     */
    private static String sLastUrl = "";
    public final List<BackPressListener> backPressInterceptors = new ArrayList<>();
    private final SparseArray<ActivityCallback> resultCallbacks = new SparseArray<>();
    private final List<Dialog> shownDialogs = new ArrayList<>();
    private final KwaiPageLogger pageLogger = new KwaiPageLogger(this);
    /**
     * Captured at construction, so it names the page resumed before this activity existed.
     */
    private String preUrl = sLastUrl;
    /**
     * True between onResume and onPause; it is cleared before super.onPause, so code reacting to
     * the pause already sees false.
     */
    private boolean resuming;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityContext.instance.onActivityCreated(this);
        EventBus.getDefault().post(new ActivityEvent(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityContext.instance.onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityContext.instance.onActivityResumed(this);
        resuming = true;
        // getUrl returns "" here, so only subclasses that override it leave a URL for the next
        // activity.
        sLastUrl = getUrl();
        pageLogger.onResume();
    }

    @Override
    protected void onPause() {
        resuming = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityContext.instance.onActivityStopped(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityContext.instance.onActivityDestroyed(this);
    }

    public boolean isResuming() {
        return resuming;
    }

    public KwaiPageLogger getKwaiPageLogger() {
        return pageLogger;
    }

    @Override
    public int getPageId() {
        return 0;
    }

    @Override
    public String getUrl() {
        return "";
    }

    public String getPreUrl() {
        return preUrl;
    }

    public String getPagePath() {
        return getUrl();
    }

    public String getPagePath(View view) {
        return getPagePath();
    }

    @Override
    public void logPageEnter(int pageSelect) {
        ClientLogger.enterPage(this);
    }

    /** Hears the activity's configuration changes until it is unregistered. */
    public void registerConfigChangeListener(app.listeners.ConfigChangeListener listener) {
        // Adding a listener twice has no effect, so it is called once per change.
        if (!configChangeListeners.contains(listener)) {
            configChangeListeners.add(listener);
        }
    }

    public void unregisterConfigChangeListener(app.listeners.ConfigChangeListener listener) {
        configChangeListeners.remove(listener);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A copy is iterated, so a listener may unregister itself during the callback without
        // breaking the loop.
        for (app.listeners.ConfigChangeListener listener : new ArrayList<>(configChangeListeners)) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    public void addBackPressInterceptor(BackPressListener interceptor) {
        if (!backPressInterceptors.contains(interceptor)) {
            backPressInterceptors.add(interceptor);
        }
    }

    public void removeBackPressInterceptor(BackPressListener interceptor) {
        backPressInterceptors.remove(interceptor);
    }

    /** The interceptor added last is asked first; the first that consumes the press stops it. */
    @Override
    public void onBackPressed() {
        // Runs from the end, so an interceptor a page adds after the activity's own is asked
        // first.
        for (int i = backPressInterceptors.size() - 1; i >= 0; i--) {
            if (backPressInterceptors.get(i).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /** Keeps a dialog a fragment shows, so that hasDialogShowing counts it while it shows. */
    public void showDialog(Dialog dialog, DialogFragment owner) {
        if (!shownDialogs.contains(dialog)) {
            shownDialogs.add(dialog);
        }
    }

    public boolean hasDialogShowing() {
        // Runs backwards so that removing at i leaves the earlier indexes intact; dialogs no
        // longer showing are dropped on the way.
        for (int i = shownDialogs.size() - 1; i >= 0; i--) {
            if (shownDialogs.get(i).isShowing()) {
                return true;
            }
            shownDialogs.remove(i);
        }
        // Dialog fragments are checked through the fragment manager as well, since their dialogs
        // need not have been passed to showDialog.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    public void startActivityForCallback(Intent intent, int requestCode, ActivityCallback callback) {
        // A second start with the same request code replaces the earlier callback.
        resultCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityCallback callback = resultCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before the call, so each callback runs at most once; codes with no callback
            // fall through to the platform's handling.
            resultCallbacks.remove(requestCode);
            callback.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
