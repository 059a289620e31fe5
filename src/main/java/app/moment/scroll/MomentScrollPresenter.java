/*
 * Measures how far the moment list's content reaches down the screen. It publishes that value,
 * tagged with the fragment's hash code, on the injected scroll size subject. On bind it measures
 * once for each lifecycle event of type 3. It also remeasures after a 300 ms delay whenever a
 * ScrollSizeUpdateEvent arrives on EventBus, keeping that request in loadDisposable. Measuring
 * runs at once when the list already has a height; otherwise it is posted to the list. onCreate
 * must run before onBind, which registers the adapter observer built in onCreate; onUnbind
 * unregisters it and stops listening.
 */
package app.moment.scroll;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.recycler.LifecycleEvent;

import net.jaldazo.ThreadPools;
import app.inject.InjectorProvider;
import app.moment.scroll.event.ScrollSizeEvent;
import app.moment.scroll.event.ScrollSizeUpdateEvent;
import mvps.presenter.PresenterManager;
import app.page.tab.RecyclerFragment;
import app.post.EventBusHelper;
import app.post.PostUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MomentScrollPresenter extends PresenterManager implements InjectorProvider {
    @Inject("RECYCLER_FRAGMENT")
    public RecyclerFragment<?> recyclerFragment;
    @Inject("PROFILE_SCROLL_SIZE_EVENT")
    public PublishSubject<ScrollSizeEvent> scrollSizeSubject;

    public RecyclerView.AdapterDataObserver scrollObserver;
    public Disposable loadDisposable;

    public static boolean isResumeEvent(LifecycleEvent event) throws Exception {
        // Only lifecycle events of type 3 trigger a measurement.
        return event.type == 3;
    }

    public static boolean isNonZeroCount(Integer num) throws Exception {
        // A bottom of 0, which getContentBottom returns when the list has no children, is filtered
        // out so no empty size is published.
        return num != 0;
    }

    public static boolean isNonZeroHeight(Integer num) throws Exception {
        return num != 0;
    }

    @Override
    @SuppressLint("RxJavaEmptyErrorConsumer")
    public void onBind() {
        RecyclerView recyclerView = recyclerFragment.getRecyclerView();
        // Type 3 events are measured, either now or after layout. Zero results are dropped, and
        // the rest are wrapped with the fragment's hash code and pushed to the subject. The
        // subscription is held in disposables.
        Disposable disposable = recyclerFragment.lifecycleEvents
                .filter(MomentScrollPresenter::isResumeEvent)
                .flatMap(event -> getBottomObservable(recyclerView, event))
                .filter(MomentScrollPresenter::isNonZeroCount)
                .map(this::createScrollSizeEvent)
                .subscribe(this::publishScrollSize);
        this.disposables.add(disposable);
        RecyclerView.Adapter<?> adapter = recyclerFragment.getAdapter();
        // The observer built in onCreate is registered here and unregistered in onUnbind.
        adapter.registerAdapterDataObserver(this.scrollObserver);
        EventBusHelper.register(this);
    }

    @Override
    public void onCreate() {
        this.scrollObserver = new ScrollObserver(this);
    }

    @Override
    public void onUnbind() {
        if (this.recyclerFragment != null) {
            this.recyclerFragment.getAdapter().unregisterAdapterDataObserver(this.scrollObserver);
        }
        PostUtils.disposeQuietly(this.loadDisposable);
        EventBusHelper.unregister(this);
    }

    // Bottom edge of the last child including the list padding, capped at the measured height.
    public final int getContentBottom(RecyclerView recyclerView) {
        int itemCount = recyclerView.getChildCount();
        if (itemCount > 0) {
            View topItem = recyclerView.getChildAt(itemCount - 1);
            // Example: last child bottom 900, padding top 10 and bottom 20, measured height 1000
            // and list top 100 give min(930, 1000) + 100 = 1030. A null last child gives measured
            // height plus top.
            int heightView = topItem != null
                    ? Math.min(topItem.getBottom() + recyclerView.getPaddingBottom() + recyclerView.getPaddingTop(), recyclerView.getMeasuredHeight()) + recyclerView.getTop()
                    : recyclerView.getMeasuredHeight() + recyclerView.getTop();
            return heightView;
        } else {
            return 0;
        }
    }

    /**
     * Ignores its argument. It waits 300 ms on the async pool, measures on the main thread, and
     * publishes only non-zero heights while the fragment is user visible.
     */
    public Disposable loadScrollSize(Void ignored) {
        return Observable.just(recyclerFragment.getRecyclerView())
                .delay(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(ThreadPools.ASYNC)
                .observeOn(ThreadPools.MAIN)
                .flatMap(this::observeContentBottom)
                .filter(MomentScrollPresenter::isNonZeroHeight)
                .filter(this::isUserVisible)
                .map(this::buildScrollSizeEvent)
                .subscribe(this::dispatchScrollSize);
    }

    public ObservableSource<Integer> getBottomObservable(RecyclerView recyclerView, LifecycleEvent event) throws Exception {
        // A height of 0 means the list has not been laid out yet, so measurement is deferred to a
        // posted task.
        if (recyclerView.getHeight() != 0) {
            return Observable.just(getContentBottom(recyclerView));
        }
        return Observable.create(emitter -> subscribeContentBottom(recyclerView, emitter));
    }

    // The list has no height yet, so measure it after the next layout pass.
    public void subscribeContentBottom(RecyclerView recyclerView, ObservableEmitter<Integer> emitter) throws Exception {
        recyclerView.post(() -> emitContentBottom(emitter, recyclerView));
    }

    public void publishScrollSize(ScrollSizeEvent event) throws Exception {
        scrollSizeSubject.onNext(event);
    }

    public void emitContentBottom(ObservableEmitter<Integer> emitter, RecyclerView recyclerView) {
        // Exactly one value then completion, so the inner observable ends and the flatMap does not
        // wait on it.
        emitter.onNext(getContentBottom(recyclerView));
        emitter.onComplete();
    }

    public boolean isUserVisible(Integer height) throws Exception {
        // The height is ignored; the fragment's visibility hint alone decides.
        return recyclerFragment.getUserVisibleHint();
    }

    public ScrollSizeEvent createScrollSizeEvent(Integer height) throws Exception {
        return new ScrollSizeEvent(recyclerFragment.hashCode(), height);
    }

    public final Observable<Integer> observeContentBottom(RecyclerView recyclerView) {
        if (recyclerView.getHeight() != 0) {
            return Observable.just(getContentBottom(recyclerView));
        }
        return Observable.create(emitter -> subscribeContentBottom(recyclerView, emitter));
    }

    public void dispatchScrollSize(ScrollSizeEvent event) throws Exception {
        scrollSizeSubject.onNext(event);
    }

    @SuppressLint("RxJavaEmptyErrorConsumer")
    public void refreshScrollSize() {
        // The running request is kept in loadDisposable so onUnbind can dispose it.
        loadDisposable = PostUtils.resubscribe(loadDisposable, this::loadScrollSize);
    }

    public ScrollSizeEvent buildScrollSizeEvent(Integer height) throws Exception {
        return new ScrollSizeEvent(recyclerFragment.hashCode(), height);
    }

    @Override
    public Object getObjectByTag(String str) {
        // Each call builds a new ScrollInjector; a null tag throws NullPointerException from
        // equals.
        return str.equals("injector") ? new ScrollInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> hashMap = new HashMap<>();
        if (str.equals("injector")) {
            hashMap.put(MomentScrollPresenter.class, new ScrollInjector());
        } else {
            hashMap.put(MomentScrollPresenter.class, null);
        }
        return hashMap;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollSizeUpdateEvent event) {
        refreshScrollSize();
    }
}
