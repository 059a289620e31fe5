/*
 * Lets the user close the article page by swiping. onBind registers on the EventBus and builds a
 * SwipeLayout whose touch detector combines an article gesture listener, a swipe handler and an
 * edge handler. Both handlers share the same swipe mode, top offset and SwipeCallback, and that
 * callback finishes the activity on a rightward swipe. getTopOffset supplies the status bar height
 * for pages that are not full screen and caches the result. A SwipeResetEvent resets the swipe
 * handler's helper, and onUnbind removes the EventBus registration.
 */
package app.detail.interact;

import android.app.Activity;

import com.kuaishou.android.model.mix.ArticleModel;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.smile.gifshow.annotation.inject.annotation.WholeView;
import com.yxcorp.gifshow.entity.QPhoto;
import com.yxcorp.gifshow.util.swipe.GenericGestureDetector;
import com.yxcorp.gifshow.widget.SwipeLayout;

import app.event.SwipeResetEvent;
import app.v2.musicstation.PhotoDetailUtils;
import app.post.PostUtils;
import app.post.GestureDetectorFactory;
import app.post.gesture.EdgeGestureHandler;
import app.post.gesture.SwipeGestureHandler;
import app.post.swipe.SwipeHelper;
import mvps.presenter.PresenterManager;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@WholeView
public class ArticleSwipePresenter extends PresenterManager implements InjectorProvider {
    /**
     * -1 means the offset has not been computed yet; getTopOffset returns any other value
     * unchanged.
     */
    public int cachedOffset = -1;
    /**
     * Kept so that a SwipeResetEvent can reset it; null until the first bind.
     */
    public SwipeGestureHandler swipeListener;

    @Inject
    public QPhoto photo;

    @Inject
    public ArticleModel articleModel;

    @Inject("long_text_scroll_distance")
    public ValueHolder<Integer> scrollDistance;

    /**
     * A single callback shared by both gesture handlers.
     */
    public final SwipeHelper.Listener swipeCallback = new SwipeCallback(this);

    @Override
    public void onBind() {
        EventBus.getDefault().register(this);

        SwipeLayout swipeLayout = PostUtils.inflateSwipeLayout(getActivity());
        swipeLayout.setOnSwipedListener(new ArticleSwipedListener(this));

        GestureDetectorFactory.bindSwipeLayout(getActivity(), swipeLayout);

        GenericGestureDetector gestureDetector = new GenericGestureDetector();
        gestureDetector.addGestureListener(new ArticleGestureListener(this));

        // Both handlers take their offset from getTopOffset, which caches after its first call
        // with an activity, so they see the same value.
        this.swipeListener = new SwipeGestureHandler(getActivity(), 1, getTopOffset());
        SwipeGestureHandler handler = this.swipeListener;
        handler.helper.setMode(GestureDetectorFactory.swipeMode);

        handler = this.swipeListener;
        handler.helper.setListener(this.swipeCallback);
        gestureDetector.addDetector(this.swipeListener);

        EdgeGestureHandler edgeListener = new EdgeGestureHandler(getActivity(), 1, getTopOffset());
        edgeListener.helper.setMode(GestureDetectorFactory.swipeMode);
        edgeListener.helper.setListener(this.swipeCallback);

        // The edge handler goes straight into the detector map under key 4 instead of through
        // addDetector.
        gestureDetector.detectors.put(4, edgeListener);

        swipeLayout.setTouchDetector(gestureDetector);
        // The layout accepts both directions, but SwipeCallback acts only on rightward swipes.
        swipeLayout.setDirection(SwipeLayout.Direction.BOTH);
    }

    @Override
    public void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    public final int getTopOffset() {
        if (this.cachedOffset != -1) {
            return this.cachedOffset;
        }
        Activity activity = getActivity();
        // Without an activity the result is 0 and is not cached, so a later call computes it
        // again.
        if(activity == null) {
            return 0;
        }
        int i = 0;
        // For example, a page that is not full screen with a 72-pixel status bar caches 72, while
        // a full-screen page caches 0.
        if(!PhotoDetailUtils.isFullScreen(activity, this.photo)) {
            i = PhotoDetailUtils.getStatusBarHeight(activity, null);
        }
        this.cachedOffset = i;
        return i;
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")){
            return new ArticleSwipePresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")){
            objects.put(ArticleSwipePresenter.class, new ArticleSwipePresenterInjector());
        }else{
            objects.put(ArticleSwipePresenter.class, null);
        }
        return objects;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SwipeResetEvent event) {
        // Only the swipe handler is reset, because the edge handler is not kept in a field.
        if(this.swipeListener != null) {
            this.swipeListener.helper.reset();
        }
    }

    /** A swipe back on the article's page (across it, or from its edge) closes it. */
    public static class SwipeCallback implements SwipeHelper.Listener {
        private final ArticleSwipePresenter presenter;

        public SwipeCallback(ArticleSwipePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSwiped(int direction) {
            Activity activity = presenter.getActivity();
            // Other directions are ignored, and nothing happens once the presenter has no
            // activity.
            if (direction == SwipeHelper.DIRECTION_RIGHT && activity != null) {
                activity.finish();
            }
        }
    }
}
