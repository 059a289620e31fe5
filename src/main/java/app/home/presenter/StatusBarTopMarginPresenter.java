/*
 * Pushes a view down below the status bar by setting its top margin, or its top padding when the
 * layout params carry no margins. It does this on bind and again on every multi-window mode
 * change. In multi-window mode it hands the work to a top-inset listener, which adds the inset to
 * the fixed offset in applyTopMargin. Otherwise it removes that listener and adds the status-bar
 * height itself.
 */
package app.home.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.home.tab.HomeTabContainerFragment;
import app.mode.layout.LayoutModeUtils;
import app.post.ActivityStateUtils;
import app.post.ResourceHelper;
import app.post.ViewPaddingUtils;
import app.utility.ScreenUtils;
import app.view.util.AppUtils;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public class StatusBarTopMarginPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Subject whose every emission, whatever the Boolean value, triggers a full updateTopMargin.
     */
    @Inject("ON_MULTI_WINDOW_MODE_CHANGED_EVENT")
    public PublishSubject<Boolean> multiWindowEvent;
    @Inject("FRAGMENT")
    public Fragment mFragment;

    public View targetView;
    /**
     * Fixed pixel offset added on top of the status bar or inset height; it comes from a dimension
     * resource unless given to the constructor.
     */
    public int topMarginOffset;

    public StatusBarTopMarginPresenter(View view) {
        this.targetView = view;
        this.topMarginOffset = ResourceHelper.getDimensionPixelSize(2131167890);
    }

    public StatusBarTopMarginPresenter(View view, int i) {
        this.targetView = view;
        this.topMarginOffset = i;
    }

    @Override
    public void onBind() {
        updateTopMargin();
        // The subscription goes into autoDisposables, so it ends with the presenter's managed
        // lifecycle.
        Disposable subscribe = multiWindowEvent.subscribe(this::onMultiWindowModeChanged);
        autoDisposables.add(subscribe);
    }

    public void onMultiWindowModeChanged(Boolean bool) throws Exception {
        updateTopMargin();
    }

    /**
     * Target is offset plus inset: an offset of 24 with an inset of 63 gives 87. Layout params are
     * reassigned only when the value changes, which avoids a needless layout pass. Note that the
     * padding path also sets left, right and bottom padding to 0.
     */
    public void applyTopMargin(Integer num) {
        final int intValue = this.topMarginOffset + num.intValue();
        View view = this.targetView;
        if (view != null) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                int i = layoutParams.topMargin;
                if (i != intValue) {
                    layoutParams.topMargin = intValue;
                    view.setLayoutParams(layoutParams);
                    return;
                }
                return;
            }
            if (view.getPaddingTop() != intValue) {
                view.setPadding(0, intValue, 0, 0);
            }
        }
    }

    public final void updateTopMargin() {
        // Skips all adjustment in special layout mode and when hosted inside a
        // HomeTabContainerFragment.
        if (!LayoutModeUtils.isSpecialMode() && !(this.mFragment.getParentFragment() instanceof HomeTabContainerFragment)) {
            if (ActivityStateUtils.isInMultiWindowMode(getActivity())) {
                ViewPaddingUtils.addTopInsetListener(this.targetView, new TopMarginConsumer(this));
                return;
            }
            // Removed so that a listener installed during an earlier multi-window session no
            // longer changes the view.
            ViewPaddingUtils.removeTopInsetListener(this.targetView);
            final int i = this.topMarginOffset;
            View view = this.targetView;
            if (view != null) {
                // On releases where isMarshmallowOrLater is true, the status-bar height is added:
                // an offset of 24 with a bar of 63 gives 87. Earlier releases use the offset
                // alone.
                final int k = !AppUtils.isMarshmallowOrLater() ? i : i + ScreenUtils.getStatusBarHeight(view.getContext());
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    int i2 = layoutParams.topMargin;
                    if (i2 != k) {
                        layoutParams.topMargin = k;
                        view.setLayoutParams(layoutParams);
                        return;
                    }
                    return;
                }
                if (view.getPaddingTop() != k) {
                    view.setPadding(0, k, 0, 0);
                }
            }
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // str must be non-null because equals is called on it. Only the "injector" tag returns a
        // new injector.
        if (str.equals("injector")) {
            return new StatusBarTopMarginPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(StatusBarTopMarginPresenter.class, new StatusBarTopMarginPresenterInjector());
        } else {
            hashMap.put(StatusBarTopMarginPresenter.class, null);
        }
        return hashMap;
    }
}
