/*
 * Shows preset search words in the search box, in one of two modes chosen by hintMode. One mode
 * steps through the words one per call, as the input's hint or as emptyText. The other hands the
 * whole list to a text switcher that a TextSwitcherCarousel rotates on an ElapsedTimer. onBind
 * registers with EventBus and subscribes to the host fragment's lifecycle events, which are passed
 * on only while its page is selected, and to the preset word stream, which feeds setItems. RESUME,
 * PAUSE and CarouselStateEvent start, pause or resume that timer, and onDestroy stops it. items,
 * index, currentItem and paused are the state these paths share.
 */
package j.a.b.a.search;

import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.plugin.search.R;
import com.yxcorp.plugin.search.widget.switcher.SearchTextSwitcher;

import app.util.CommonUtils;
import app.page.tab.BaseFragment;
import j.a.b.m.LogHelper;
import app.search.PresetTrendingListener;
import app.search.SearchContext;
import app.search.SearchMode;
import app.main.plugin.search.SearchPageFragment;
import app.search.SearchTabFragment;
import app.main.plugin.search.event.CarouselStateEvent;
import j.a.b.a.p1.SearchController;
import app.platform.plugin.search.util.TextViewUtils;
import app.main.plugin.search.model.PresetWord;
import app.main.plugin.search.widget.switcher.TextSwitcherCarousel;
import app.main.utility.ElapsedTimer;
import app.utility.StringUtils2;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.Disposable;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class SearchHintPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Null until showTextSwitcher builds one; each rebuild stops and drops the old one first, and
     * onDestroy clears it.
     */
    public TextSwitcherCarousel carouselTimer;
    @Inject("SEARCH_FRAGMENT_CONTEXT")
    public SearchContext fragmentContext;
    @Inject
    @Nullable
    public SearchTabFragment hostContext;
    /**
     * True selects the text switcher carousel, false selects one-word-at-a-time hints; onBind sets
     * it to the opposite of useInputHint.
     */
    public boolean hintMode;
    public List<PresetWord> items;
    /**
     * Position of the word the next showNextItem call will show; it wraps to 0 after the last
     * word.
     */
    public int index;
    /**
     * Set by pauseCarousel; on RESUME in hint mode, false means the carousel is rebuilt and true
     * means the paused timer is resumed instead.
     */
    public boolean paused;
    @Inject
    @Nullable
    public SearchPageFragment pageRef;
    public View clearButton;
    public TextView emptyText;
    public EditText searchInput;
    public SearchTextSwitcher textSwitcher;
    public PresetWord currentItem;

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        // Only the "injector" tag maps this class to a new injector; any other tag maps it to
        // null.
        HashMap<Class, Object> hashMap = new HashMap();
        if (tag.equals("injector")) {
            hashMap.put(SearchHintPresenter.class, new SearchHintPresenterInjector());
            return hashMap;
        }
        hashMap.put(SearchHintPresenter.class, (Object) null);
        return hashMap;
    }

    public final void showNextItem() {
        if (this.hintMode) {
            showTextSwitcher();
            return;
        }
        List<PresetWord> list = this.items;
        // Does nothing when there is no list, it is empty, or index has run past its end.
        if (list == null || list.size() <= 0 || this.index >= this.items.size()) return;
        this.emptyText.setVisibility(View.VISIBLE);
        ((ViewSwitcher) this.textSwitcher).setVisibility(View.GONE);
        PresetWord item = this.items.get(this.index);
        // The index is advanced before the null check, so a null entry is passed over on the next
        // call.
        int nextIndex = this.index + 1;
        this.index = nextIndex;
        if (item == null) return;
        this.currentItem = item;

        // Listeners are told of the new word even when its query is empty and nothing is
        // displayed.
        Iterator<PresetTrendingListener> it = this.fragmentContext.presetListeners.iterator();
        while (it.hasNext()) {
            it.next().onPresetChanged(this.currentItem);
        }
        PresetWord shownItem = this.currentItem;
        if (shownItem != null && !StringUtils2.isEmpty((CharSequence) shownItem.mQuery)) {
            // Either the input field's own hint or emptyText, with the clear button, carries the
            // word.
            if (this.fragmentContext.useInputHint) {
                this.searchInput.setHint(this.currentItem.mQuery);
            } else {
                TextViewUtils.showHint(this.emptyText, this.clearButton, this.currentItem.mQuery);
            }
            // Each preset word is logged only the first time it is shown
            if (!this.currentItem.isShowed()) {
                this.currentItem.setShowed(true);
                LogHelper.logPresetShow("", this.fragmentContext.fragmentInfo.getPageInfo(), this.currentItem.mFromSessionId, this.currentItem.mQuery, this.currentItem.mPosition);
                LogHelper.logPresetQuery(this.currentItem.mQuery, this.fragmentContext.sessionId);
            }
        }
        // Wrap around after the last item
        if (this.index != this.items.size()) return;
        this.index = 0;
    }

    /**
     * Ignored unless the page exists, is selected and shows no results. The index is kept unless it
     * is past the end of the new list, so the new list is read from the current index.
     */
    public final void setItems(List<PresetWord> list) {
        SearchPageFragment page = this.pageRef;
        if (page == null || page.isShowingResult() || !((BaseFragment) this.pageRef).isPageSelect()) {
            return;
        }
        // The preset cache is cleared before the new list is stored.
        this.fragmentContext.presetCache.clear();
        this.items = list;
        if (list != null && this.index >= list.size()) {
            this.index = 0;
        }
        showNextItem();
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (!tag.equals("injector")) return null;
        return new SearchHintPresenterInjector();
    }

    /**
     * Switches to carousel display: emptyText is hidden and the switcher is shown. The clear
     * button is shown only while the input is empty. A carousel is built only when there are
     * words.
     */
    public final void showTextSwitcher() {
        this.emptyText.setVisibility(View.GONE);
        ((ViewSwitcher) this.textSwitcher).setVisibility(View.VISIBLE);
        if (this.searchInput.getVisibility() == View.VISIBLE) {
            this.searchInput.setHint("");
        }
        if (!StringUtils2.isEmpty(this.searchInput.getText())) {
            this.clearButton.setVisibility(View.GONE);
        } else {
            this.clearButton.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isEmpty(this.items)) {
            return;
        }
        // The previous carousel's timer is stopped first so that only one timer drives the
        // switcher.
        TextSwitcherCarousel carousel = this.carouselTimer;
        if (carousel != null) {
            ElapsedTimer timer = carousel.timer;
            if (timer != null) {
                timer.stop();
                carousel.timer = null;
            }
            this.carouselTimer = null;
        }
        // The switcher is marked not started before it gets the new session id and words.
        textSwitcher.started = false;
        this.textSwitcher.setSessionId(this.fragmentContext.sessionId);
        this.textSwitcher.setTexts(this.items);

        // Intervals under one second fall back to five seconds
        long carouselInterval = this.fragmentContext.carouselInterval;
        // Example: an interval of 800 becomes 5000, while 1500 is kept.
        if (carouselInterval < 1000L) {
            carouselInterval = 5000L;
        }
        this.carouselTimer = new TextSwitcherCarousel(this.textSwitcher, carouselInterval);

        // While the input has focus, the carousel is built but its timer is not started.
        if (!this.searchInput.isFocused()) {
            carousel = this.carouselTimer;
            if (carousel != null) {
                ElapsedTimer timer = carousel.timer;
                if (timer != null) {
                    timer.start();
                    carousel.paused = false;
                    carousel.running = true;
                }
            }
        }
    }

    @Override
    public void onBind() {
        this.textSwitcher.setFragmentContext(this.fragmentContext);
        this.textSwitcher.setFragmentInfoInterface(this.fragmentContext.fragmentInfo);
        // Input-hint mode uses showNextItem; otherwise the carousel is used.
        this.hintMode = !this.fragmentContext.useInputHint;
        EventBus.getDefault().register(this);
        // Lifecycle events come from pageRef when injected, else from hostContext; the filter
        // drops every event while that fragment's page is not selected.
        BaseFragment fragment = this.pageRef != null ? this.pageRef : this.hostContext;
        Disposable subscription = ((RxFragment) fragment).lifecycle().filter(event -> fragment.isPageSelect()).subscribe(this::onLifecycleEvent);
        disposables.add(subscription);

        // Every emitted list goes to setItems; stream errors are swallowed by the empty consumer.
        Disposable disposable = this.fragmentContext.presetWords.observable().subscribe(this::setItems, Functions.emptyConsumer());
        disposables.add(disposable);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCarouselStateChange(CarouselStateEvent event) {
        // Without a page fragment, carousel state events are ignored.
        if (this.pageRef == null) {
            return;
        }

        // The carousel resumes only while the page is resumed, selected and not showing results;
        // every other case pauses it.
        if (this.pageRef.isResumed() && ((BaseFragment) this.pageRef).isPageSelect() && !this.pageRef.isShowingResult()) {
            if (event.running) {
                // Resume carousel
                TextSwitcherCarousel carousel = this.carouselTimer;
                if (carousel != null) {
                    ElapsedTimer timer = carousel.timer;
                    if (timer != null) {
                        timer.start();
                        carousel.paused = false;
                        carousel.running = true;
                    }
                }
            } else {
                // Pause carousel
                pauseCarousel();
            }
        } else {
            pauseCarousel();
        }
    }

    /**
     * A startTime of 0 marks a stopped timer; pausing folds the running span into elapsed.
     * Example: startTime 10000, now 13000, elapsed 2000 gives elapsed 5000. The paused flag is set
     * only when a carousel exists.
     */
    public void pauseCarousel() {
        TextSwitcherCarousel carousel = this.carouselTimer;
        if (carousel != null) {
            ElapsedTimer timer = carousel.timer;
            if (timer != null) {
                if (timer.startTime != 0L) {
                    long elapsed = SystemClock.elapsedRealtime() - timer.startTime + timer.elapsed;
                    timer.elapsed = elapsed;
                }
                timer.startTime = 0L;
                carousel.paused = true;
            }
            this.paused = true;
        }
    }

    @Override
    public void onUnbind() {
        // Undoes the EventBus registration made in onBind.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doBindView(View view) {
        // After ButterKnife binding, the four views are also looked up explicitly by id.
        ButterKnife.bind(this, view);
        this.textSwitcher = (SearchTextSwitcher) view.findViewById(R.id.search_hint);
        this.emptyText = (TextView) view.findViewById(R.id.hint_empty);
        this.clearButton = view.findViewById(R.id.search_clear);
        this.searchInput = (EditText) view.findViewById(R.id.editor);
    }

    public void onLifecycleEvent(FragmentEvent lifecycleEvent) throws Exception {
        // On RESUME, the carousel is paused while results are shown, whether the page fragment or
        // the host controller's RESULT mode reports them. Otherwise hint mode rebuilds or resumes
        // the carousel, and input-hint mode shows the next word. On PAUSE the carousel is paused
        // only in hint mode. Other events are ignored.
        if (lifecycleEvent == FragmentEvent.RESUME) {
            SearchPageFragment pageRef = this.pageRef;
            if (pageRef != null && pageRef.isShowingResult()) {
                pauseCarousel();
                return;
            }

            SearchTabFragment hostContext = this.hostContext;
            if (hostContext != null) {
                SearchController controller = hostContext.controller;
                boolean isResultMode = controller != null && controller.getMode() == SearchMode.RESULT;
                if (isResultMode) {
                    pauseCarousel();
                    return;
                }
            }

            if (this.hintMode) {
                if (!this.paused) {
                    showTextSwitcher();
                    return;
                }
                TextSwitcherCarousel carousel = this.carouselTimer;
                if (carousel != null) {
                    ElapsedTimer timer = carousel.timer;
                    if (timer != null && carousel.paused) {
                        // startTime is set only when zero, so the elapsed time kept by
                        // pauseCarousel carries over into the resumed run.
                        if (timer.startTime == 0) {
                            timer.startTime = SystemClock.elapsedRealtime();
                        }
                        carousel.paused = false;
                    }
                }
                this.paused = false;
            } else {
                showNextItem();
            }
        } else {
            if (lifecycleEvent != FragmentEvent.PAUSE || !this.hintMode) {
                return;
            }
            pauseCarousel();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the timer and drops the carousel so it no longer drives the switcher.
        TextSwitcherCarousel carousel = this.carouselTimer;
        if (carousel != null) {
            ElapsedTimer timer = carousel.timer;
            if (timer != null) {
                timer.stop();
                carousel.timer = null;
            }
            this.carouselTimer = null;
        }
    }
}
