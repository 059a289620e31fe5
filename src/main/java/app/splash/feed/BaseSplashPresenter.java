/*
 * Lazily supplies one splash container for subclasses and shares it through the SPLASH_FRAME
 * holder, so a container made by one presenter is reused by another. ensureSplashView takes the
 * held view when there is one. Otherwise it creates a SplashFrameLayout, adds it full-size to the
 * injected parent or the activity's content view, and publishes it. Either path hands the view to
 * the subclass's showSplashView. setSplashVisible creates the view only when asked to show it.
 */
package app.splash.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.splash.presenter.SplashFrameLayout;

import app.main.core.splash.SameCityGuideSetting;
import app.core.utility.Logger;
import app.singleton.SingletonRegistry;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import mvps.presenter.PresenterManager;
import app.runtime.AppConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSplashPresenter extends PresenterManager implements InjectorProvider {

    @Nullable
    @Inject("SPLASH_PARENT_VIEW")
    public ViewGroup parentView;

    @Nullable
    @Inject("SPLASH_FRAME")
    public ValueHolder<ViewGroup> splashFrameHolder;

    @Override
    public void onUnbind() {
        Logger.log("BaseSplashPresenter", "on unbind");
    }

    @MainThread
    public ViewGroup ensureSplashView() {
        // Once splashView is set, later calls return it without calling showSplashView again.
        if (splashView == null) {
            ViewGroup view = null;
            if (splashFrameHolder != null) {
                // The holder's value is assigned directly. If it is null, the creation branch
                // below runs.
                splashView = splashFrameHolder.get(); // 如果存在，就复用
                if (splashView != null) {
                    view = splashView;
                }
            }

            if (view != null) {
                showSplashView(view);
            } else {
                // The view is built with the host context from AppConfig, so it can be created
                // even when no activity is available.
                final Context context = AppConfig.getInstance().getHost();
                splashView = new SplashFrameLayout(context);

                // The splash covers its whole parent.
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                ViewGroup contentFrameLayout = null;

                final Activity activity = getActivity();
                {
                    contentFrameLayout = parentView;

                    // With no injected parent, the activity window's content view is the fallback.
                    if (contentFrameLayout == null) {
                        if (activity != null) {
                            contentFrameLayout = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        } else {
                            contentFrameLayout = null;
                        }
                    }
                }

                // If there is neither a parent nor an activity, the view is created and shown but
                // never attached.
                if (contentFrameLayout != null) {
                    contentFrameLayout.addView(splashView, params);
                }

                showSplashView(splashView);
                // Publishing the new view lets a later presenter sharing this holder reuse it
                // instead of building another.
                if (splashFrameHolder != null) {
                    splashFrameHolder.set(splashView);
                }
            }
        }

        return splashView;
    }

    public void resetSplashState() {
        SameCityGuideSetting setting = SingletonRegistry.get(SameCityGuideSetting.class);
        // Only states 6 and 2 call finish(); every other state is left untouched.
        if (setting.getState() == 6 || setting.getState() == 2) {
            setting.finish();
        }
    }

    public abstract void showSplashView(ViewGroup splashView);

    public void setSplashVisible(boolean visible) {
        ViewGroup splashViewGroup = this.splashView;
        if (splashViewGroup != null) {
            if (visible) {
                splashViewGroup.setVisibility(View.VISIBLE);
                // Showing also restores full alpha, while hiding leaves alpha unchanged.
                splashView.setAlpha(1F);
            } else {
                splashViewGroup.setVisibility(View.GONE);
            }
        } else {
            // Hiding before any view exists does nothing, and no view is created for it.
            if (visible) {
                ensureSplashView().setVisibility(View.VISIBLE);
            }
        }
    }

    public ViewGroup splashView;

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new BaseSplashPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        // Unknown tags map this class to null rather than returning an empty map.
        if (tag.equals("injector")) {
            objectMap.put(BaseSplashPresenter.class, new BaseSplashPresenterInjector());
        } else {
            objectMap.put(BaseSplashPresenter.class, null);
        }
        return objectMap;
    }
}
