/*
 * Keeps the fragment's root view below the title bar area, using a top margin when the layout
 * params allow one and top padding otherwise. When the activity state calls for inset listening, a
 * listener adds each reported offset to the base dimension. Otherwise the listener is removed and
 * a fixed value is applied, plus the status bar height in full-screen mode. This runs on bind and
 * again on each multi-window change. The view is captured in the constructor, so the fragment must
 * already have one or every update is skipped.
 */
package nearby.topic.home.layout;

import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;

import androidx.fragment.app.Fragment;

import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.view.util.AppUtils;
import app.post.ActivityStateUtils;
import app.post.ResourceHelper;
import app.post.ViewPaddingUtils;
import app.utility.ScreenUtils;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;

public class TopMarginPresenter extends PresenterManager implements InjectorProvider {

    /**
     * Null if the fragment had no view at construction; both update paths then do nothing.
     */
    public View targetView;
    /**
     * The base value read from a dimension resource; both paths add their extra offset to it
     * without changing it.
     */
    public int topInset;

    @Inject("ON_MULTI_WINDOW_MODE_CHANGED_EVENT")
    public PublishSubject<Boolean> multiWindowModeChanged;

    public TopMarginPresenter(Fragment fragment) {
        View view = fragment.getView();
        int topInset = ResourceHelper.getDimensionPixelSize(R.dimen.title_bar_top_bottom_margin);
        this.targetView = view;
        this.topInset = topInset;
    }

    @Override
    public void onBind() {
        applyTopInset();
        Disposable disposable = this.multiWindowModeChanged.subscribe(this::onMultiWindowChanged);
        disposables.add(disposable);
    }

    public final void applyTopInset() {
        if (ActivityStateUtils.shouldListenInsets(getActivity())) {
            // In this mode the fixed value below is not applied; each inset callback sets the
            // spacing instead.
            ViewPaddingUtils.addTopInsetListener(targetView, this::onTopOffsetChanged);
        } else {
            ViewPaddingUtils.removeTopInsetListener(targetView);
            int topInset = this.topInset;
            View view = this.targetView;
            if (view != null) {
                if (AppUtils.isFullScreen()) {
                    // For example, a base of 24 px and a 63 px status bar give 87 px.
                    topInset += ScreenUtils.getStatusBarHeight(view.getContext());
                }
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // Writing only when the value differs avoids a needless layout request from
                    // setLayoutParams.
                    if (lp.topMargin != topInset) {
                        lp.topMargin = topInset;
                        view.setLayoutParams(lp);
                    }
                } else {
                    if (view.getPaddingTop() != topInset) {
                        // setPadding also sets left, right and bottom padding to 0.
                        view.setPadding(0, topInset, 0, 0);
                    }
                }
            }
        }
    }

    /**
     * The flag is ignored; the mode is re-checked through shouldListenInsets.
     */
    public void onMultiWindowChanged(Boolean isMultiWindow) throws Exception {
        applyTopInset();
    }

    @Override
    public Object getObjectByTag(String s) {
        // Only the "injector" tag returns an object; any other tag returns null.
        if (s.equals("injector")) {
            return new TopMarginPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        // The map always has exactly one entry keyed by this class, and its value is null for any
        // tag other than "injector".
        HashMap<Class, Object> objectHashMap = new HashMap<>();
        if (s.equals("injector")) {
            objectHashMap.put(TopMarginPresenter.class, new TopMarginPresenterInjector());
        } else {
            objectHashMap.put(TopMarginPresenter.class, null);
        }
        return objectHashMap;
    }
    
    public void onTopOffsetChanged(Integer offset) {
        // For example, a base of 24 px and a reported offset of 30 give 54 px; the status bar
        // height is not added on this path.
        int finalTopInset = this.topInset + offset;
        View view = this.targetView;
        if (view != null) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (lp.topMargin != finalTopInset) {
                    lp.topMargin = finalTopInset;
                    view.setLayoutParams(lp);
                }
            } else {
                if (view.getPaddingTop() != finalTopInset) {
                    view.setPadding(0, finalTopInset, 0, 0);
                }
            }
        }
    }
}
