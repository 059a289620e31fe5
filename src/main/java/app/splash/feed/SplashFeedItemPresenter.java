/*
 * Shows an ad action bar on a feed item whose photo carries splash-ad info with material type 1 or
 * 2. When the same-city guide setting is on and this photo is the guide's current item, bind hands
 * off to the guide: it posts a show event and subscribes for SplashFeedActionEvent. Otherwise it
 * fills in the bar and shows it directly when the content text is non-empty. A type-4 action event
 * later slides the bar in after a delay. Clicks report a click log and start a download through
 * the commercial plugin. Unbind hides the bar, posts a hide event when the setting is on,
 * unregisters and resets the per-item state.
 */
package app.splash.feed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.smile.gifmaker.R;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.ads.PhotoAdvertisement;
import com.kuaishou.android.model.ads.SplashInfo;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.commercial.CommercialDataPlugin;
import com.yxcorp.gifshow.commercial.CommercialPlugin;
import com.yxcorp.gifshow.entity.QPhoto;

import app.core.download.DownloadListener;
import app.base.feature.ad.log.click.AdClickLogEvent;
import app.base.feature.ad.log.show.AdShowLogEvent;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.base.feature.splash.GuideFeedItem;
import app.main.core.splash.SameCityGuideSetting;
import app.home.event.SplashFeedActionEvent;
import app.base.feature.splash.event.SplashFeedShowEvent;
import app.core.utility.Logger;
import app.availability.PluginManager;
import app.singleton.SingletonRegistry;
import app.common.anim.EaseInterpolator;
import app.ad.web.AdLogReporter;
import app.infra.log.ad.event.AdLogEvent;
import net.jaldazo.ThreadPools;
import app.inject.InjectorProvider;
import mvp.presenter.BasePresenter;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

@WholeView
public class SplashFeedItemPresenter extends BasePresenter implements InjectorProvider {

    /**
     * Cached action bar, filled lazily by findActionBarView and cleared on unbind.
     */
    public View actionBarView;
    @Inject
    public QPhoto photo;
    @Inject("FRAGMENT")
    public BaseFragment feedFragment;
    public SplashInfo splashInfo;
    /**
     * True only for material type 1 or 2; every later step in bind, unbind and the event handler
     * checks it first.
     */
    public boolean hasSplashMaterial;
    /**
     * Records whether bind subscribed to the bus, so unbind undoes only a registration that
     * actually happened.
     */
    public boolean eventRegistered;
    /**
     * Root view captured at bind and reused for the hide event posted at unbind.
     */
    public View hostView;

    public SplashFeedItemPresenter() {
        autoBindViews = false;
    }

    @Override
    public void bindSplashAd() {
        super.bindSplashAd();
        // Each link of the chain is checked. For example, a photo that is not an ad leaves
        // hasSplashMaterial false, and bind returns at the next check.
        boolean hasSplashInfo = photo != null
                && photo.isAd()
                && photo.getAdvertisement().mAdData != null
                && photo.getAdvertisement().mAdData.mSplashInfo != null;

        if (hasSplashInfo) {
            splashInfo = photo.getAdvertisement().mAdData.mSplashInfo;
            int materialType = splashInfo.mSplashAdMaterialType;
            if (materialType == 1 || materialType == 2) {
                hasSplashMaterial = true;
            }
        }
        if (!hasSplashMaterial) {
            return;
        }

        SplashFeedShowEvent showEvent = new SplashFeedShowEvent();
        hostView = rootHolder.rootView;
        showEvent.view = hostView;

        // isCurrentSplashPhoto depends on hasSplashMaterial, which is why the material check comes
        // first. On this path the bar is not shown here; it appears only when a type-4
        // SplashFeedActionEvent arrives.
        if (SingletonRegistry.get(SameCityGuideSetting.class).isEnabled() && isCurrentSplashPhoto()) {
            EventBus.getDefault().post(showEvent);
            EventBusHelper.register(this);
            eventRegistered = true;
            return;
        }

        // An empty action bar text means nothing is shown on the direct path.
        if (!Float.isNaN(1.0f) && TextUtils.isEmpty(splashInfo.mSplashAdFeedActionBarContent)) {
            return;
        }

        int materialType = splashInfo.mSplashAdMaterialType;
        if (materialType == 1 || materialType == 2) {
            // This may inflate the action bar stub the first time it is reached.
            TextView textView = (TextView) findActionBarView().findViewById(R.id.photo_ad_text_view);
            textView.setText(splashInfo.mSplashAdFeedActionBarContent);
            showActionBar();
        }
    }

    @Override
    public void unbindSplashAd() {
        // Cleanup is needed only when bind got past the material check.
        if (hasSplashMaterial) {
            if (actionBarView != null) {
                actionBarView.setVisibility(View.GONE);
            }
            if (SingletonRegistry.get(SameCityGuideSetting.class).isEnabled()) {
                SplashFeedShowEvent event = new SplashFeedShowEvent();
                event.view = hostView;
                event.hide = true;
                EventBus.getDefault().post(event);
            }
            if (eventRegistered) {
                EventBus.getDefault().unregister(this);
                eventRegistered = false;
            }
        }
        // Resetting hasSplashMaterial also makes isCurrentSplashPhoto return false until the next
        // bind.
        splashInfo = null;
        hasSplashMaterial = false;
        actionBarView = null;
        hostView = null;
    }

    /**
     * Starts after the delay scheduled by the event handler. It disables the feed's vertical
     * scrollbar and shows the bar, then slides it from slideDownDistance pixels below to its place
     * over 500 ms. For a distance of 300, translationY animates from 300 to 0. The listener
     * receives the RecyclerView, which may be null if the fragment is not a RecyclerFragment.
     */
    public void animateActionBarIn(int slideDownDistance, @SuppressWarnings("unused") Long delayMs) throws Exception {
        RecyclerView recyclerView = feedFragment instanceof RecyclerFragment ? ((RecyclerFragment) feedFragment).getRecyclerView() : null;
        if (recyclerView != null) {
            recyclerView.setVerticalScrollBarEnabled(false);
        }
        final View actionBar = findActionBarView();
        TextView textView = (TextView) actionBar.findViewById(R.id.photo_ad_text_view);
        textView.setText(splashInfo.mSplashAdFeedActionBarContent);
        showActionBar();
        Animator anim = ObjectAnimator.ofFloat(actionBar, View.TRANSLATION_Y, slideDownDistance, 0f);
        anim.setDuration(500);
        anim.setInterpolator(new EaseInterpolator());
        anim.addListener(new ActionBarAnimListener(this, recyclerView));
        anim.start();
    }

    /**
     * Wraps this presenter. showActionBar and onActionBarClick cast it back to
     * SplashFeedCallbackImpl to read the photo, so the field must keep that type.
     */
    public final SplashFeedCallback callback = new SplashFeedCallbackImpl(this);

    /**
     * The click log is reported before the download starts, which is passed an empty listener
     * array.
     */
    public void onActionBarClick(View view) {
        SplashFeedCallbackImpl callbackImpl = (SplashFeedCallbackImpl) callback;
        SingletonRegistry.get(AdLogReporter.class)
                .report((AdLogEvent) new AdClickLogEvent(callbackImpl.presenter.photo.mEntity, 1, 18));
        PluginManager.get(CommercialPlugin.class)
                .processDownload(getActivity(),
                        PluginManager.get(CommercialDataPlugin.class)
                                .buildPhotoAdDataWrapper(photo.mEntity, 1), new DownloadListener[0]);
    }

    @Override
    public View getActionBarParent() {
        return null;
    }

    public final void showActionBar() {
        SplashFeedCallbackImpl callbackImpl = (SplashFeedCallbackImpl) callback;
        PhotoAdvertisement advertisement = callbackImpl.presenter.photo.getAdvertisement();
        // The show log is reported only once per advertisement
        if (advertisement != null && !advertisement.mHasFeedActionItemShown) {
            SingletonRegistry.get(AdLogReporter.class)
                    .report((AdLogEvent) new AdShowLogEvent(callbackImpl.presenter.photo.mEntity, 1, 4));
            advertisement.mHasFeedActionItemShown = true;
        }
        // Each call sets a new click listener, replacing the previous one rather than adding
        // another.
        findActionBarView().setVisibility(View.VISIBLE);
        findActionBarView().setOnClickListener(this::onActionBarClick);
    }

    /**
     * Lookup order is the cached field, then a bar already in the layout, then inflating the stub.
     * The root view must therefore contain either the bar or its stub.
     */
    public final View findActionBarView() {
        if (actionBarView == null) {
            actionBarView = rootHolder.rootView.findViewById(R.id.ad_action_bar_layout_id);
        }
        if (actionBarView == null) {
            ViewStub actionBarViewStub = rootHolder.rootView.findViewById(R.id.ad_action_bar_stub_id);
            actionBarView = actionBarViewStub.inflate();
        }
        return actionBarView;
    }

    /**
     * True only when this item has splash material and its photo id equals the id of the guide's
     * current feed. It is false when the guide has no current item or that item has no feed.
     */
    public final boolean isCurrentSplashPhoto() {
        if (!hasSplashMaterial) {
            return false;
        }

        GuideFeedItem guideItem = SingletonRegistry.get(SameCityGuideSetting.class).getCurrentItem();
        return guideItem != null && guideItem.feed != null && guideItem.feed.getId().equals(photo.getPhotoId());
    }

    @Override
    public Object getObjectByTag(String s) {
        // Only the "injector" tag yields an object; any other tag gives null.
        if (s.equals("injector")) {
            return new SplashFeedItemPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String s) {
        Map<Class, Object> objectMap = new HashMap();
        if (s.equals("injector")) {
            objectMap.put(SplashFeedItemPresenter.class, new SplashFeedItemPresenterInjector());
            return objectMap;
        }

        // For other tags the map still has the class key, mapped to null.
        objectMap.put(SplashFeedItemPresenter.class, null);
        return objectMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SplashFeedActionEvent event) {
        // Only type-4 events for this item's photo, while it is the guide's current item, trigger
        // the slide-in.
        if (event.type != 4 || !hasSplashMaterial || !isCurrentSplashPhoto()) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(splashInfo.mSplashAdFeedActionBarContent)) {
            return;
        }

        // The slide distance is the content cover height in pixels, so the bar starts one cover
        // height below its place.
        final int slideDownDistance = activity.getResources().getDimensionPixelSize(R.dimen.content_cover_height);
        // The wait is 500 ms before the animation starts, then the animation itself runs for 500
        // ms. The timer's emitted value is passed as delayMs and not used. The disposable is
        // tracked in autoDisposables.
        Disposable trivialTask = Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(ThreadPools.trivialScheduler)
                .subscribe(t -> animateActionBarIn(slideDownDistance, t),
                        SplashFeedItemPresenter::logStartAnimError);
        autoDisposables.add(trivialTask);
    }

    public static void logStartAnimError(Throwable throwable) throws Exception {
        Logger.error("SplashFeedItemPresenter", "start anim", throwable);
    }
}
