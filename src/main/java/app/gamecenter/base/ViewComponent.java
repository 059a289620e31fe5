/*
 * Holds a View and the Rx subscriptions of a component attached to it. bindData forwards to the
 * onBindData hook, and getActivity walks the view's Context wrappers up to its Activity. reset
 * disposes every subscription in disposables, installs a fresh container and then calls onCleared.
 */
package app.gamecenter.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 这是一个挂载在View上的组件
 */
public abstract class ViewComponent<T> {

    public View view;

    public void onViewReady(View view) {
    }

    /**
     * 绑定数据
     */
    public void bindData(T p) {
        onBindData(p);
    }

    public void onBindData(T p) {
    }

    public Activity getActivity() {
        Context context = getContext();
        // Returns null when view is unset, or when no Activity appears before the chain reaches a
        // Context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    public Context getContext() {
        return view != null ? view.getContext() : null;
    }


    public CompositeDisposable disposables = new CompositeDisposable();


    public void onCleared() {

    }

    public void reset() {
        disposables.dispose();
        // A disposed CompositeDisposable disposes anything added to it later, so a new one keeps
        // the component reusable after reset.
        disposables = new CompositeDisposable();
        onCleared();
    }
}
