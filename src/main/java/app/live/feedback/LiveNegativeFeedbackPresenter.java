/*
 * Shows a negative-feedback panel over the live page when the injected publisher emits true. It
 * reports each showing and each reportable selection, then passes the chosen tag to the feedback
 * handler. onBind adds the attach listener, registers on the event bus, and subscribes to the
 * publisher and the fragment lifecycle. onUnbind, which a detach also triggers, undoes the
 * listener and bus registration and takes the panel off the root view. The tracked resume state
 * decides whether a matching LiveStreamEvent marks the feed for pending removal or removes it at
 * once.
 */
package app.live.feedback;

import android.view.View;
import android.view.ViewGroup;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.slideplay.SlidePlayViewPager;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.plugin.live.widget.LiveNegativeFeedbackView;

import j.a.a.listeners.BackPressListener;
import app.detail.attach.DetailAttachListener;
import app.event.LiveStreamEvent;
import app.home.permission.ViewInflater;
import app.inject.InjectorProvider;
import app.live.widget.LiveCoverIconBinder;
import app.post.EventBusHelper;
import mvps.Injector;
import mvps.presenter.PresenterManager;

import app.page.tab.BaseFragment;
import app.feed.util.FeedInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

@WholeView
public class LiveNegativeFeedbackPresenter extends PresenterManager implements Injector, InjectorProvider {

    @Inject
    public QPhoto photo;
    @Inject
    public SlidePlayViewPager slidePlayViewPager;
    @Inject("DETAIL_FRAGMENT")
    public BaseFragment detailFragment;
    @Inject("DETAIL_ATTACH_LISTENERS")
    public List<DetailAttachListener> attachListeners;
    @Inject("LIVE_NEGATIVE_FEEDBACK_PUBLISHER")
    public PublishSubject<Boolean> feedbackPublisher;

    public LiveNegativeFeedbackView feedbackView;


    /**
     * False until the lifecycle subscription delivers RESUME; PAUSE resets it.
     */
    public boolean isResumed;
    /**
     * Set when removal is deferred while resumed, and cleared on unbind.
     */
    public boolean feedbackVisible;

    /**
     * Returns true only when a visible panel was hidden, so the back press counts as consumed.
     */
    public final BackPressListener feedbackListener = new BackPressListener() {
        @Override
        public boolean onBackPressed() {
            return dismissFeedbackView();
        }
    };
    public final DetailAttachListener attachListener = new DetailAttachListener() {
        @Override
        public void onAttach(View rootView) {
        }

        @Override
        public void onDetach(View rootView) {
            // A detach runs the full unbind, including removal of the panel.
            onUnbind();
        }
    };

    @Override
    public void onBind() {
        attachListeners.add(attachListener);
        EventBusHelper.register(this);
        // Only true emissions act; both subscriptions are kept in the presenter's disposables.
        Disposable feedbackSubscription = feedbackPublisher.subscribe(this::onFeedbackRequested);
        disposables.add(feedbackSubscription);
        // The cast requires the injected fragment to be an RxFragment, or it throws
        // ClassCastException.
        Disposable lifecycleSubscription = ((RxFragment) detailFragment).lifecycle().subscribe(
                this::onPageStateChanged);
        disposables.add(lifecycleSubscription);
    }

    @Override
    public void onUnbind() {
        attachListeners.remove(attachListener);
        EventBusHelper.unregister(this);
        feedbackVisible = false;

        // The panel exists only if true was ever emitted, so the null check covers pages where it
        // was never shown.
        if (feedbackView != null) {
            ((ViewGroup) rootHolder.view).removeView(feedbackView);
        }
    }

    public void onPageStateChanged(FragmentEvent ev) throws Exception {
        // Lifecycle events other than RESUME and PAUSE leave the flag as it was.
        if (ev == FragmentEvent.RESUME) {
            isResumed = true;
        } else if (ev == FragmentEvent.PAUSE) {
            isResumed = false;
        }
    }

    public void onFeedbackRequested(Boolean visible) throws Exception {
        if (visible) {
            // The panel is built and attached to the root once, then reused on later requests.
            if (feedbackView == null) {
                feedbackView = new LiveNegativeFeedbackView(getContext());
                feedbackView.setAttachTargetView((ViewGroup) rootHolder.view);
                feedbackView.setLiveNegativeFeedbackListener(tag -> onFeedbackSelected(tag));
            }
            feedbackView.show();
            // Reported on every show, including repeats on the same panel.
            LiveCoverIconBinder.reportShown((LiveStreamFeed) photo.mEntity);
        }
    }

    public void onFeedbackSelected(String tag) {
        // Reporting depends on the tag, but the handler below runs for every selection.
        if (ViewInflater.isSelectionReportable(tag)) {
            LiveCoverIconBinder.reportSelected((LiveStreamFeed) photo.mEntity, tag);
        }
        // getContext must be a GifshowActivity here, or the cast throws.
        ViewInflater.handleFeedback(tag, (GifshowActivity) getContext(), photo.mEntity, true);
    }

    public boolean dismissFeedbackView() {
        // A panel that exists but is not visible leaves the back press unhandled.
        if (feedbackView != null && feedbackView.getVisibility() == View.VISIBLE) {
            feedbackView.hide();
            return true;
        }
        return false;
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")) {
            return new LiveFeedbackInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(LiveNegativeFeedbackPresenter.class, new LiveFeedbackInjector());
        } else {
            map.put(LiveNegativeFeedbackPresenter.class, null);
        }

        return map;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LiveStreamEvent event) {
        // Matching is by feed id; a resumed page only sets pending removal, while a paused page
        // removes the feed immediately.
        if (FeedInfo.getId(photo.mEntity).equals(event.photoId)) {
            if (isResumed) {
                slidePlayViewPager.setPendingRemove(true);
                feedbackVisible = true;
            } else {
                slidePlayViewPager.removeFeed(photo.mEntity);
            }
        }
    }
}
