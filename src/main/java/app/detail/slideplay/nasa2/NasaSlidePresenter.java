/*
 * Hides and reshows the bottom bar of a detail page by keeping the reasons for hiding as bits in
 * pauseReasons. Adding a reason publishes false and disables the featured slide; clearing the last
 * reason publishes true and sets the slide's visibility. Slide-screen touch events drive reason 1
 * and home splash events drive reason 2. onBind creates the controller, subscribes and registers,
 * and onUnbind undoes the registrations, resetting all reasons only after a finished swipe to the
 * profile.
 */
package app.detail.slideplay.nasa2;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.detail.slideplay.nasa.NasaBizParam;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.util.swipe.SwipeToProfileFeedMovement;

import app.detail.touch.ScreenChangeEvent;
import app.detail.touch.TouchEvent;
import app.feed.exposure.ProfileFeedCallback;
import app.feed.exposure.ProfileSlideItem;
import app.feed.util.FeedHelper;
import app.featured.FeaturedController;
import app.featured.FeaturedControllerFactory;
import app.featured.FeaturedControllerImpl;
import app.tips.EmptyStateBinder;
import app.home.event.SplashFeedActionEvent;
import app.home.event.SplashFeedEvent;
import app.page.tab.BaseFragment;
import app.post.EventBusHelper;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.subjects.PublishSubject;

public class NasaSlidePresenter extends PresenterManager implements InjectorProvider {

    @Inject("DETAIL_NASA_BOTTOM_VISIBLE_EVENT")
    public PublishSubject<Boolean> nasaBottomVisibleEvent;

    @Inject("DETAIL_SLIDE_SCREEN_VISIBILITY_EVENT")
    public PublishSubject<TouchEvent> slideScreenVisibilityEvent;

    @Inject
    public NasaBizParam nasaBizParam;

    @Inject
    public PhotoDetailParam photoDetailParam;

    @Inject("SLIDE_PLAY_SLIDE_PROFILE_LIST")
    public List<ProfileSlideItem> slideProfileList;

    @Inject
    public SwipeToProfileFeedMovement swipeToProfileMovement;

    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    /**
     * Created in onBind; clearPauseReason, addPauseReason and onUnbind cast it to
     * FeaturedControllerImpl, so any other type from the factory throws a ClassCastException
     * there.
     */
    public FeaturedController bizController;
    // Set bits keep the bottom bar hidden: 1 = slide screen event, 2 = home splash.
    public BitSet pauseReasons;
    /**
     * The same instance is added to the shared profile list in onBind and removed in onUnbind, so
     * the removal finds it.
     */
    public final ProfileFeedCallback profileFeedListener = new ProfileFeedListener(this);

    public NasaSlidePresenter() {
        pauseReasons = new BitSet();
    }

    @Override
    public void onBind() {
        this.bizController = FeaturedControllerFactory.create(this.detailFragment);
        // The subscription is kept in disposables together with the presenter's other
        // subscriptions.
        this.disposables.add(((Observable) this.slideScreenVisibilityEvent).subscribe((Consumer<? super TouchEvent>) new SlideVisibilityConsumer(this)));
        this.slideProfileList.add(this.profileFeedListener);
        EventBusHelper.register(this);
        // A splash already showing at bind time sets reason 2 at once instead of waiting for a
        // splash event.
        if (EmptyStateBinder.isSplashShowing() && EmptyStateBinder.isSplashShowing()) {
            addPauseReason(2);
        }
    }

    @Override
    public void onUnbind() {
        // Only a complete swipe (progress exactly 1) clears every reason, reports the bar visible
        // and turns the slide's visibility off; a partial swipe keeps the bits. EventBus and the
        // profile list are released in both cases.
        if (this.swipeToProfileMovement.progress == 1.0f) {
            this.pauseReasons.clear();
            this.nasaBottomVisibleEvent.onNext(true);
            ((FeaturedControllerImpl) this.bizController).setSlideVisible(false);
        }
        EventBusHelper.unregister(this);
        this.slideProfileList.remove(this.profileFeedListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSplashStateEvent(SplashFeedActionEvent splashFeedActionEvent) {
        // State 3 sets reason 2 only while the splash is still showing; state 4 clears it with
        // slide visibility false; any other state is ignored.
        int i = splashFeedActionEvent.state;
        if (i == 3) {
            if (EmptyStateBinder.isSplashShowing()) {
                addPauseReason(2);
            }
        } else if (i == 4) {
            clearPauseReason(2, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeSplashStateEvent(SplashFeedEvent splashFeedEvent) {
        // Every SplashFeedEvent clears reason 2 and, if no other reason is left, makes the slide
        // visible.
        clearPauseReason(2, true);
    }

    /**
     * Always returns a one-entry map keyed by this class, holding a new injector for "injector"
     * and null for any other tag.
     */
    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(NasaSlidePresenter.class, new NasaSlideInjector());
        } else {
            hashMap.put(NasaSlidePresenter.class, null);
        }
        return hashMap;
    }

    @Override
    public Object getObjectByTag(String str) {
        if (str.equals("injector")) {
            return new NasaSlideInjector();
        }
        return null;
    }

    /**
     * Clears one bit, then reports the bar visible and passes the flag to the slide controller
     * only when no bits remain. With bits 1 and 2 set, clearing 2 leaves bit 1 and nothing is
     * published; clearing any bit with none set still publishes true.
     */
    public void clearPauseReason(int i, boolean z2) {
        this.pauseReasons.clear(i);
        if (this.pauseReasons.cardinality() > 0) {
            return;
        }
        this.nasaBottomVisibleEvent.onNext(true);
        ((FeaturedControllerImpl) this.bizController).delegate.slideController.setVisible(z2);
    }

    /**
     * Setting a non-negative bit always leaves at least one bit set, so every call, even for a bit
     * that is already set, publishes false and disables the slide.
     */
    public void addPauseReason(int i) {
        this.pauseReasons.set(i);
        if (this.pauseReasons.cardinality() <= 0) {
            return;
        }
        this.nasaBottomVisibleEvent.onNext(false);
        ((FeaturedControllerImpl) this.bizController).setSlideEnabled(false);
    }

    /**
     * Acts only when FeedHelper is off or full-screen adapt V2 is on, and ignores the featured
     * seek-bar and screen-clean reasons. For any other reason, a true flag clears reason 1 and a
     * false flag sets it.
     */
    public final void onSlideScreenVisibilityChanged(TouchEvent touchEvent) {
        if (!FeedHelper.isEnabled() || this.nasaBizParam.getNasaSlideParam().isFullScreenAdaptV2()) {
            ScreenChangeEvent.ScreenChangeReason screenChangeReason = touchEvent.reason;
            if (screenChangeReason != ScreenChangeEvent.ScreenChangeReason.SHOW_FEATURED_SEEK_BAR) {
                if (screenChangeReason != ScreenChangeEvent.ScreenChangeReason.NASA_FEATURE_SCREEN_CLEAN) {
                    if (touchEvent.flag) {
                        clearPauseReason(1, false);
                    } else {
                        addPauseReason(1);
                    }
                }
            }
        }
    }
}
