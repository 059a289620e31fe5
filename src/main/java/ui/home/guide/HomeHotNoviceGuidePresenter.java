/*
 * Shows a first-run guide on the home hot feed: a click guide pointing at a portrait video cover,
 * then a slide guide. onBind lays a full-screen FrameLayout over the activity content, whose first
 * touch removes it and sets hasTouchScreen. It also attaches a scroll listener, a select listener
 * and a page-list observer, and writes the "homeHotNoviceGuideShown" preference. showClickGuide
 * builds both helpers once a qualifying item is on screen, then shows the click guide; the slide
 * guide follows through showSlideGuide or a ClosePageFinishEvent. The has* flags keep each guide
 * to one showing per instance, and onUnbind cancels the pending tasks and detaches everything
 * onBind attached.
 */
package ui.home.guide;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.mix.CoverMeta;
import com.kwai.framework.model.user.QCurrentUser;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.util.shrink.ShrinkAnimSourcePageControllerImpl;

import app.post.EventBusHelper;
import app.feed.exposure.HomeItemFragment;
import app.fragment.FollowSelectListener;
import j.a.a.paging.PagedList;
import j.a.a.paging.ListStateListener;
import app.page.tab.RecyclerFragment;
import app.page.tab.BaseFragment;
import app.page.list.BaseDownloadAdapter;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import ui.home.HomePreferences;
import ui.home.guide.helper.GuideHelper;
import ui.home.guide.helper.SlideGuideHelper;
import app.utility.ThreadUtils;
import app.core.utility.Logger;
import app.config.RemoteConfig;
import platform.storage.PreferenceUtils;
import app.runtime.AppConfig;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.helper.CommonHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeHotNoviceGuidePresenter extends PresenterManager implements InjectorProvider {

    /**
     * Cast to both RecyclerFragment and BaseFragment throughout, so the injected instance must be
     * both or the casts throw ClassCastException.
     */
    @Inject("FRAGMENT")
    public HomeItemFragment fragment;

    @Inject("PAGE_LIST")
    public PagedList pageList;

    @Inject("FRAGMENT_SELECT_LISTENER")
    public Set<FollowSelectListener> selectListeners;

    /**
     * Null until showClickGuide finds a target view; every show path checks for null before use.
     */
    public GuideHelper clickGuideHelper;
    public GuideHelper slideGuideHelper;

    /**
     * Set before show() so a guide appears at most once; the ClosePageFinishEvent handler also
     * requires it before showing the slide guide.
     */
    public boolean hasShowClickGuide;
    public boolean hasShowSlideGuide;

    /**
     * Set by onGuideTouch; once true, showClickGuide no longer shows the click guide.
     */
    public boolean hasTouchScreen;
    public boolean hasSlideScreen;

    public View guideView;

    /**
     * Both tasks are removed from ThreadUtils.mainHandler in onUnbind, so neither can run after
     * unbind.
     */
    public final Runnable hotGuideShowTask = new HotGuideShowRunnable(this);
    public final Runnable hotGuideHideTask = new HotGuideHideRunnable(this);

    public final RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
    public final ListStateListener pageListListener = new PageListStateListener(this);
    public FollowSelectListener selectListener = new FollowSelectListenerImpl(this);

    @Override
    public void onBind() {
        // Without an activity no overlay is created and guideView stays null, which onUnbind
        // tolerates.
        if (getActivity() != null) {
            ViewGroup interceptView = (ViewGroup) getActivity().findViewById(android.R.id.content);
            guideView = new FrameLayout(getActivity());
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            guideView.setLayoutParams(flp);
            // MATCH_PARENT over android.R.id.content, so the overlay sits on top of the whole
            // screen and catches the first touch anywhere.
            interceptView.addView(guideView, flp);
            guideView.setOnTouchListener(new GuideTouchListener(this, interceptView));
        }
        ((RecyclerFragment) fragment).getRecyclerView().addOnScrollListener(scrollListener);
        selectListeners.add(selectListener);
        pageList.addObserver(pageListListener);
        // Written on every bind, whether or not a guide is actually shown.
        CommonHelper.savePrefBoolean(HomePreferences.preferences, "homeHotNoviceGuideShown", true);
    }

    @Override
    public void onCreate() {
        // Registration spans onCreate to onDestroy rather than bind to unbind, so the event
        // handler can fire while unbound.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        ThreadUtils.mainHandler.removeCallbacks(hotGuideShowTask);
        ThreadUtils.mainHandler.removeCallbacks(hotGuideHideTask);
        // The parent check covers an overlay already removed by onGuideTouch and a null guideView
        // when no activity was available.
        if (guideView != null && guideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
        }
        ((RecyclerFragment) fragment).getRecyclerView().removeOnScrollListener(scrollListener);
        selectListeners.remove(selectListener);
        pageList.removeObserver(pageListListener);
        if (slideGuideHelper != null) {
            slideGuideHelper.dismiss();
        }
        if (clickGuideHelper != null) {
            clickGuideHelper.dismiss();
        }
    }

    /**
     * Removes the overlay and records the touch; returning false leaves the event unconsumed by
     * this listener.
     */
    public boolean onGuideTouch(ViewGroup interceptView, View view, MotionEvent event) {
        interceptView.removeView(guideView);
        hasTouchScreen = true;
        return false;
    }

    public void showClickGuide() {
        Logger.debug("HomeHotNoviceGuide", "isHitExp -- HOME_HOT_NOVICE_GUIDE:" + RemoteConfig.getBoolean("firstLaunchClickCoverGuideNew") + ", did:" + AppConfig.osName);
        boolean isHitExp;
        // Either a stored local flag or the remote config switch enables the guide.
        isHitExp = PreferenceUtils.getBoolean("KEY_SHOW_HOME_HOT_GUIDE", false)
                || RemoteConfig.getBoolean("firstLaunchClickCoverGuideNew");
        if (isHitExp) {
            View clickView = null;
            int headViewCount = 0;
            // Recycler children include header views but adapter items do not, so child index =
            // item index + header count; for example, with 1 header, item 2 is child 3.
            if(((RecyclerFragment)fragment).getRecyclerView().getAdapter() instanceof HeaderFooterAdapter){
                headViewCount = ((HeaderFooterAdapter)((RecyclerFragment)fragment).getRecyclerView().getAdapter()).getHeaderCount();
            }
            BaseDownloadAdapter baseDownloadAdapter = ((RecyclerFragment)fragment).adapter;
            // the guide points at the first portrait video among the first four items
            int itemCount = baseDownloadAdapter.getItemCount() > 4 ? 4 : baseDownloadAdapter.getItemCount();
            for (int i3 = 0; i3 < itemCount; i3++) {
                QPhoto qPhoto = (QPhoto)baseDownloadAdapter.getItem(i3);
                CoverMeta coverMeta;
                // Portrait means both sides are nonzero and width <= height: 720x1280 and 720x720
                // qualify, while 1280x720 and 0x1280 do not.
                boolean isHitPhotoInfo = qPhoto != null
                        && qPhoto.isVideoType()
                        && (coverMeta = qPhoto.getCoverMeta()) != null
                        && coverMeta.mWidth != 0
                        && coverMeta.mHeight != 0
                        && coverMeta.mWidth <= coverMeta.mHeight;
                if (isHitPhotoInfo) {
                    // getChildAt returns null if that child is not laid out, which leaves
                    // clickView null and builds no helpers.
                    clickView = (((ViewGroup)((RecyclerFragment)fragment).getRecyclerView()).getChildAt(i3 + headViewCount));
                    break;
                }
            }
            // Both helpers are rebuilt on each call that finds a target, replacing any earlier
            // instances.
            if(clickView!=null) {
                slideGuideHelper = new SlideGuideHelper(fragment);
                clickGuideHelper = new ClickGuideHelper(this, fragment, clickView);
                Logger.debug("HomeHotNoviceGuide", "guide helper init");
            }
        } else {
            Logger.debug("HomeHotNoviceGuide", "no hit exp");
        }
        // The click guide shows only for logged-out users on the selected page, and only before
        // any touch, slide or earlier showing.
        if (!hasTouchScreen
                && !hasSlideScreen
                && !hasShowClickGuide
                && clickGuideHelper != null
                && ((BaseFragment) fragment).isPageSelect()
                && !QCurrentUser.ME.isLogined()) {
            hasShowClickGuide = true;
            clickGuideHelper.show();
        } else {
            Logger.debug("HomeHotNoviceGuide", "show click guide error : mHasTouchScreen = " + hasTouchScreen
                            + ", mHasSlideScreen : " + hasSlideScreen
                            + ", mClickGuideHelper == null : " + (clickGuideHelper == null)
                            + ", !mFragment.isPageSelect() : " + !((BaseFragment) fragment).isPageSelect()
                            + ", QCurrentUser.ME.isLogined() : " + QCurrentUser.ME.isLogined()
            );
        }
    }

    public void showSlideGuide() {
        // Unlike the click guide, this path does not look at hasTouchScreen, so a touch alone does
        // not block the slide guide.
        if (!hasSlideScreen
                && !hasShowSlideGuide
                && !QCurrentUser.ME.isLogined()
                && slideGuideHelper != null
                && ((BaseFragment) fragment).isPageSelect()) {
            hasShowSlideGuide = true;
            slideGuideHelper.show();
        } else {
            CommonHelper.logBooleanD(CommonHelper.newBuilderFromString("show click guide error : mHasSlideScreen = " + hasSlideScreen
                    + ", mHasShowSlideGuide : " + hasShowSlideGuide
                    + ", QCurrentUser.ME.isLogined() : " + QCurrentUser.ME.isLogined()
                    + ", mSlideGuideHelper == null : " + (slideGuideHelper == null)
                    + ", !mFragment.isPageSelect() : "), !((BaseFragment) fragment).isPageSelect(), "HomeHotNoviceGuide");
        }
    }

    @Override
    public Object getObjectByTag(String s){
        // Returns a new GuideInjector for the "injector" tag and null for any other tag; a null
        // tag throws a NullPointerException.
        if (s.equals("injector")) {
            return new GuideInjector();
        }
        return null;
    };

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> map = new HashMap<>();
        if (s.equals("injector")) {
            map.put(HomeHotNoviceGuidePresenter.class, new GuideInjector());
            return map;
        }
        // For other tags the map still holds the class key, mapped to null, so the returned map is
        // never empty.
        map.put(HomeHotNoviceGuidePresenter.class, null);
        return map;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShrinkAnimSourcePageControllerImpl.ClosePageFinishEvent event) {
        // The slide guide follows a closed page only after the click guide has appeared, and,
        // unlike showSlideGuide, this path does not check login state.
        if (hasShowClickGuide && !hasShowSlideGuide && slideGuideHelper != null
                && !hasSlideScreen
                && ((BaseFragment) fragment).isPageSelect()) {
            hasShowSlideGuide = true;
            slideGuideHelper.show();
        }
    }
}
