/*
 * Runs one search page by showing one of three child fragments at a time: suggest, result or v6
 * home. onBind installs SearchBackPressListener as the context's controller and the activity's
 * back interceptor, then picks the first mode from the context's link param or keyword. switchMode
 * creates the target panel through the lazy getters, swaps it in with switchFragment, moves the
 * selection and posts a SearchSwitchEvent. searchWithContext records history, runs the search on
 * the result presenter and switches to RESULT. EventBus subscribers live from onCreate to
 * onDestroy and act only while the activity is resuming; the feedback view's tips timer is paused
 * and resumed with the result presenter's lifecycle.
 */
package j.a.b.a.search;

import com.smile.gifmaker.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import butterknife.ButterKnife;

import com.kwai.feature.component.searchhistory.SearchHistoryManager;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.plugin.search.entity.SearchKwaiLinkParam;
import com.yxcorp.plugin.search.widget.FeedbackAccessView;

import app.post.EventBusHelper;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.page.tab.TabPagerFragment;
import app.search.SearchContext;
import app.search.SearchContextAware;
import app.search.SearchFragment;
import app.search.SearchMode;
import app.search.SearchPrefs;
import app.search.SearchSource;
import app.search.V6HomeHelper;
import j.a.b.a.a.i.ModuleEvent;
import app.search.result.ResultPresenter;
import j.a.b.a.n1.TagSearchPanel;
import j.a.b.a.p1.SearchController;
import search.util.SearchTypoLogger;
import j.a.b.a.q1.FeedbackTimer;
import j.a.b.a.v0.SearchContextType;
import j.a.b.a.w0.FeedbackAccessEvent;
import j.a.b.a.w0.SearchContextUpdateEvent;
import j.a.b.a.w0.SearchHistoryEvent;
import j.a.b.a.w0.SearchSwitchEvent;
import j.a.b.a.w0.SearchTabEvent;
import j.a.b.m.LogHelper;
import j.a.z.ElapsedTimer;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.helper.CommonHelper;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.util.CommonUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.trello.rxlifecycle3.components.support.RxFragment;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import org.greenrobot.eventbus.EventBus;

public class SearchHostPresenter extends PresenterManager implements Injector, InjectorProvider {
    /**
     * Set in doBindView; onBind's keyword path, switchMode, onResumePauseEvent and the event
     * handlers dereference it, so the view must be bound before any of them runs.
     */
    public FeedbackAccessView feedbackView;

    @Inject
    public SearchFragment hostFragment;

    @Inject("SEARCH_FRAGMENT_CONTEXT")
    public SearchContext searchContext;
    /**
     * Every search through this presenter records its keyword under "search_aggregate".
     */
    public final SearchHistoryManager searchHistoryManager = SingletonRegistry.get(SearchHistoryManager.class);
    /**
     * The same object serves as both controllers of the search context and as the activity's back
     * interceptor from onBind until onUnbind.
     */
    public SearchController backPressInterceptor = new SearchBackPressListener(this);
    /**
     * Null until the first switchMode, and again after onUnbind.
     */
    public SearchMode currentMode;
    /**
     * Set only by the first switchMode that changes the mode and never cleared here;
     * SearchBackPressListener reads it to send back from RESULT to the home.
     */
    public SearchMode firstMode;
    public BaseFragment selectedPanel;
    /**
     * Written just before currentMode on each real switch, so it is null after the first one.
     */
    public SearchMode previousMode;
    /**
     * The three panels below are created lazily by their getters and dropped in onUnbind, so a new
     * bind builds fresh ones.
     */
    public ResultPresenter resultPresenter;
    public V6HomeHelper suggestHelper;
    /**
     * True only while the last switch showed the v6 home; it is what a non-result
     * SearchSwitchEvent carries.
     */
    public boolean v6HomeShown;
    public V6HomeHelper v6HomeHelper;

    /**
     * Filter for the host fragment's lifecycle stream: only PAUSE gets through to onPauseEvent.
     */
    public static boolean isPauseEvent(FragmentEvent lifecycleEvent) throws Exception {
        if (lifecycleEvent == FragmentEvent.PAUSE) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressLint({"RxJavaEmptyErrorConsumer"})
    public void onBind() {
        this.searchContext.controller = this.backPressInterceptor;
        this.searchContext.searchController = this.backPressInterceptor;
        ((GifshowActivity) getActivity()).addBackPressInterceptor(this.backPressInterceptor);
        // Errors from this stream are ignored by the empty consumer; the subscription is kept in
        // disposables.
        Disposable subscribe = ((RxFragment) this.hostFragment).lifecycle().filter(SearchHostPresenter::isPauseEvent).subscribe(this::onPauseEvent, Functions.emptyConsumer());
        this.disposables.add(subscribe);
        // Called for its side effect: creating the result presenter also copies its resultView
        // into the search context before any branch needs it.
        getResultPresenter();
        SearchKwaiLinkParam searchKwaiLinkParam = this.searchContext.searchLinkParam;
        // Three starts: a link param with a keyword searches through searchWithContext; otherwise
        // a context keyword searches directly and shows RESULT; with neither, the page opens on
        // the v6 home.
        if (searchKwaiLinkParam == null || StringUtils2.isEmpty(searchKwaiLinkParam.getKeyword())) {
            if (!StringUtils2.isEmpty(this.searchContext.keyword)) {
                // The intent's "sessionId" extra becomes both the feedback view's session id and,
                // when the context names a source, the search's session id.
                String stringExtraSafe = CommonUtils.getStringExtraSafe(getActivity().getIntent(), "sessionId");
                SearchContextType simpleContext = SearchContextType.simpleContext(this.searchContext.keyword);
                // This path does not go through searchWithContext, so it records the history
                // itself.
                this.searchHistoryManager.addHistory("search_aggregate", this.searchContext.keyword);
                FeedbackAccessView feedbackAccessView = this.feedbackView;
                SearchSource relatedSource = SearchSource.FEED_RELATED_SEARCH;
                feedbackAccessView.sessionId = stringExtraSafe;
                feedbackAccessView.source = "FEED_RELATED_SEARCH";
                feedbackAccessView.contextType = simpleContext;
                // Cleared before the first switchMode, which resets the tips' dismissed flag when
                // clearOnSearch is true.
                getResultPresenter().clearOnSearch = false;
                if (this.searchContext.searchSource == null) {
                    // Without a source in the context, the search is logged as SearchSource.SEARCH
                    // with an empty session id.
                    getResultPresenter().search(getActivity(), simpleContext, SearchSource.SEARCH, "", true, true);
                } else {
                    getResultPresenter().search(getActivity(), simpleContext, this.searchContext.searchSource, stringExtraSafe, true, true);
                }
                switchMode(SearchMode.RESULT);
            } else {
                switchMode(SearchMode.V6_HOME);
            }
        } else {
            // Switching home first makes V6_HOME the firstMode; searchWithContext then moves to
            // RESULT, so back from the results returns home instead of leaving.
            if (this.searchContext.searchLinkParam.isEnableSearchHome()) {
                switchToHome(false);
            }
            searchWithContext(SearchContextType.simpleContext(this.searchContext.searchLinkParam.getKeyword()).setKwaiLinkParam(this.searchContext.searchLinkParam), this.searchContext.searchLinkParam.getFromPage(), this.searchContext.searchLinkParam.getFromSessionId());
        }
        // Every event of the result presenter's lifecycle reaches onResumePauseEvent, which acts
        // on RESUME and PAUSE only.
        Disposable subscribe2 = ((RxFragment) getResultPresenter()).lifecycle().subscribe(this::onResumePauseEvent);
        this.disposables.add(subscribe2);
    }

    @Override
    public void onCreate() {
        // Registration follows onCreate and onDestroy rather than bind and unbind, which is why
        // each subscriber checks that the activity is resuming.
        EventBusHelper.register(this);
    }

    @Override
    public void onUnbind() {
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(this.backPressInterceptor);
        FeedbackAccessView feedbackAccessView = this.feedbackView;
        if (feedbackAccessView != null) {
            feedbackAccessView.release();
        }
        // firstMode and previousMode are kept here; only the panels, the selection and currentMode
        // are cleared.
        this.v6HomeHelper = null;
        this.suggestHelper = null;
        this.resultPresenter = null;
        this.selectedPanel = null;
        this.currentMode = null;
    }

    /**
     * Goes through tab pagers to their current tab, so a pager of lists yields the shown list; any
     * other fragment yields null.
     */
    public final RecyclerFragment findPanel(Fragment fragment) {
        if (fragment instanceof RecyclerFragment) {
            return (RecyclerFragment) fragment;
        }
        if (fragment instanceof TabPagerFragment) {
            return findPanel(((TabPagerFragment) fragment).getCurrentFragment());
        }
        return null;
    }

    /**
     * Every child, the target included, gets its list helper reset; all but the fragment tagged
     * str and the host are hidden and lose the search context.
     */
    public final void switchFragment(Fragment fragment, @NonNull String str) {
        if (fragment instanceof SearchContextAware) {
            ((SearchContextAware) fragment).attachSearchContext(this.searchContext);
        }
        FragmentManager childFragmentManager = ((Fragment) this.hostFragment).getChildFragmentManager();
        if (childFragmentManager != null) {
            FragmentTransaction backStackRecord = ((FragmentManagerImpl) (Object) childFragmentManager).beginTransaction();
            for (Fragment fragment2 : (List<Fragment>) (List) childFragmentManager.getFragments()) {
                RecyclerFragment findPanel = findPanel(fragment2);
                if (findPanel != null) {
                    findPanel.helper.reset();
                }
                if (!(str.equals(fragment2.getTag()) || fragment2 == this.hostFragment)) {
                    backStackRecord.hide(fragment2);
                    if (fragment2 instanceof SearchContextAware) {
                        ((SearchContextAware) fragment2).detachSearchContext(this.searchContext);
                    }
                }
            }
            // A fragment not yet added goes into R.id.container under its tag, which later
            // switches match against getTag().
            if (!fragment.isAdded()) {
                backStackRecord.add(R.id.container, fragment, str);
            } else {
                backStackRecord.show(fragment);
            }
            backStackRecord.commit();
            // Runs the transaction at once, so the panel's view exists when switchMode sets it
            // visible afterwards.
            childFragmentManager.executePendingTransactions();
            return;
        }
        throw null;
    }

    /**
     * The feedback tips and entry handling at the top runs on every call, even when the mode does
     * not change.
     */
    public final void switchMode(SearchMode searchMode) {
        boolean tipsVisible = false;
        TextView tipsView = this.feedbackView.tipsView;
        if (tipsView != null && tipsView.getVisibility() == View.VISIBLE) {
            tipsVisible = true;
        }
        // Visible tips, or a result presenter set to clear on search, marks the
        // tips as not dismissed.
        if (tipsVisible || getResultPresenter().clearOnSearch) {
            SearchPrefs.setTipsDismissed(false);
        }
        boolean entryVisible = this.feedbackView.entryView.getVisibility() == View.VISIBLE;
        if (entryVisible) {
            this.feedbackView.hide();
        }
        if (this.currentMode != searchMode) {
            // Before the host fragment is added, nothing changes, currentMode included.
            if (!((Fragment) this.hostFragment).isAdded()) {
                return;
            }
            if (this.currentMode == null) {
                Logger.info("search_switch", "from:" + "" + " to:" + searchMode.name());
            } else {
                Logger.info("search_switch", "from:" + this.currentMode.name() + " to:" + searchMode.name());
            }
            this.previousMode = this.currentMode;
            this.currentMode = searchMode;
            // The host fragment's searchState mirrors the two modes so its own code can read them.
            this.hostFragment.searchState.currentMode = searchMode;
            this.hostFragment.searchState.previousMode = this.previousMode;
            if (this.firstMode == null) {
                this.firstMode = searchMode;
            }
            this.v6HomeShown = false;
            BaseFragment baseFragment = null;
            // ordinal 0 is the suggest page, 2 the result page, 3 the v6 home page
            int ordinal = this.currentMode.ordinal();
            // Any other ordinal throws after currentMode and previousMode have already been
            // updated.
            if (ordinal != 0) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        baseFragment = getV6HomeHelper();
                        switchFragment(baseFragment, "v6_home");
                        this.v6HomeShown = true;
                    } else {
                        throw new IllegalArgumentException("Unknown mode: " + searchMode);
                    }
                } else {
                    baseFragment = getResultPresenter();
                    switchFragment(baseFragment, "result");
                    // The result page hides the keyboard and puts its container back at
                    // translationX 0, undoing any sideways offset left on it.
                    ScreenUtils.hideKeyboard(((Fragment) this.hostFragment).getActivity());
                    FrameLayout frameLayout = getResultPresenter().resultContainer;
                    if (frameLayout != null) {
                        frameLayout.setTranslationX(0.0f);
                    }
                }
            } else {
                baseFragment = getSuggestHelper();
                switchFragment(baseFragment, "suggest");
                FrameLayout frameLayout2 = getSuggestHelper().suggestContainer;
                if (frameLayout2 != null) {
                    frameLayout2.setTranslationX(0.0f);
                }
            }
            // Selection moves only when the panel changes: the old one is unselected before the
            // new one is selected.
            BaseFragment previousPanel = this.selectedPanel;
            if (previousPanel != baseFragment) {
                if (previousPanel != null) {
                    previousPanel.setSelectState(false);
                }
                this.selectedPanel = baseFragment;
                baseFragment.setSelectState(true);
            }
            // RESULT always posts false; other modes post v6HomeShown unless the context asks to
            // skip the notice.
            if (this.currentMode == SearchMode.RESULT) {
                EventBus.getDefault().post(new SearchSwitchEvent(false));
            } else if (!this.searchContext.skipNotify) {
                EventBus.getDefault().post(new SearchSwitchEvent(this.v6HomeShown));
            }
            ((BaseFragment) this.hostFragment).onNewFragmentAttached(baseFragment);
            ((BaseFragment) this.hostFragment).logPageEnter(1);
            this.hostFragment.closeFloatingAd();
            // The result or home panel's view is made visible when it exists; the suggest panel's
            // view is left as it is.
            int ordinal2 = this.currentMode.ordinal();
            if (ordinal2 != 2) {
                if (ordinal2 == 3 && ((Fragment) getV6HomeHelper()).getView() != null) {
                    ((Fragment) getV6HomeHelper()).getView().setVisibility(View.VISIBLE);
                }
            } else if (((Fragment) getResultPresenter()).getView() != null) {
                ((Fragment) getResultPresenter()).getView().setVisibility(View.VISIBLE);
            }
        }
    }

    public void searchWithContext(SearchContextType searchContextType, SearchSource source, String sessionId) {
        this.hostFragment.closeFloatingAd();
        this.searchHistoryManager.addHistory("search_aggregate", searchContextType.mMajorKeyword);
        ResultPresenter resultPresenter3 = getResultPresenter();
        Activity activity = getActivity();
        SearchMode searchMode = this.currentMode;
        boolean resetResult;
        // The result is kept (resetResult false) when searching from RESULT, or from SUGGEST while
        // the suggest panel is in SUGGEST mode with a current panel tagged "USER_TAG_SEARCH"; from
        // the v6 home, from any other suggest panel, or with no mode yet, it is reset. That
        // current panel is cast to TagSearchPanel.
        if (searchMode == SearchMode.SUGGEST
                ? getSuggestHelper().panel != null && getSuggestHelper().panel.getMode() == SearchMode.SUGGEST && "USER_TAG_SEARCH".equals(((TagSearchPanel) getSuggestHelper().panel.getCurrentPanel()).tag)
                : searchMode == SearchMode.RESULT) {
            resetResult = false;
        } else {
            resetResult = true;
        }
        resultPresenter3.search(activity, searchContextType, source, sessionId, true, resetResult);
        switchMode(SearchMode.RESULT);
        // After the switch previousMode is the mode the search started from; coming from the home,
        // the home panel is set back to V6_HOME without animation.
        if (this.previousMode == SearchMode.V6_HOME && getV6HomeHelper().panel != null) {
            getV6HomeHelper().panel.switchMode(SearchMode.V6_HOME, false);
        }
    }

    /**
     * Any pause of the host fragment closes its floating ad.
     */
    public void onPauseEvent(FragmentEvent lifecycleEvent) throws Exception {
        this.hostFragment.closeFloatingAd();
    }

    public void onResumePauseEvent(FragmentEvent lifecycleEvent) throws Exception {
        // On RESUME only a paused timer restarts, and only if startTime was cleared: paused at 0,
        // resumed at 20,000 ms, startTime becomes 20,000, so the paused time is not counted.
        if (lifecycleEvent == FragmentEvent.RESUME) {
            FeedbackAccessView feedbackAccessView = this.feedbackView;
            ElapsedTimer timer = feedbackAccessView.tipsTimer;
            if (timer == null) {
                return;
            }
            if (feedbackAccessView.timerPaused) {
                if (timer.startTime == 0L) {
                    timer.startTime = SystemClock.elapsedRealtime();
                }
                feedbackAccessView.timerPaused = false;
                return;
            }
        } else if (lifecycleEvent == FragmentEvent.PAUSE) {
            FeedbackAccessView feedbackAccessView2 = this.feedbackView;
            ElapsedTimer timer2 = feedbackAccessView2.tipsTimer;
            if (timer2 == null) {
                return;
            }
            // Adds the time since start: started at 10,000, paused at 11,200 gives 1,200 more ms;
            // startTime is cleared to 0 for the next RESUME.
            long elapsedTime = timer2.elapsedTime;
            timer2.elapsedTime = SystemClock.elapsedRealtime() - timer2.startTime + elapsedTime;
            timer2.startTime = 0L;
            feedbackAccessView2.timerPaused = true;
        }
    }

    /**
     * The home and suggest panels share the one search context; only the suggest one has
     * fromSuggest set.
     */
    public V6HomeHelper getV6HomeHelper() {
        if (this.v6HomeHelper == null) {
            V6HomeHelper v6HomeHelper2 = new V6HomeHelper();
            this.v6HomeHelper = v6HomeHelper2;
            v6HomeHelper2.searchContext = this.searchContext;
        }
        return this.v6HomeHelper;
    }

    public final ResultPresenter getResultPresenter() {
        if (this.resultPresenter == null) {
            this.resultPresenter = new ResultPresenter();
            this.resultPresenter.searchContext = this.searchContext;
            // The context takes the resultView the presenter has at creation time.
            this.searchContext.resultView = this.resultPresenter.resultView;
        }
        return this.resultPresenter;
    }

    public V6HomeHelper getSuggestHelper() {
        if (this.suggestHelper == null) {
            V6HomeHelper v6HomeHelper2 = new V6HomeHelper();
            this.suggestHelper = v6HomeHelper2;
            v6HomeHelper2.searchContext = this.searchContext;
            v6HomeHelper2.fromSuggest = true;
        }
        return this.suggestHelper;
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        // The feedback view is found by id after the ButterKnife binding.
        this.feedbackView = (FeedbackAccessView) view.findViewById(R.id.feedback_view);
    }

    /**
     * The home panel, once it exists, is also set to V6_HOME, animated when z is true.
     */
    public void switchToHome(boolean z) {
        switchMode(SearchMode.V6_HOME);
        if (getV6HomeHelper().panel != null) {
            getV6HomeHelper().panel.switchMode(SearchMode.V6_HOME, z);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // A new SearchInjector is made on every call; other tags give null.
        if (str.equals("injector")) {
            return new SearchInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        Map<Class, Object> hashMap = new HashMap<>();
        if (str.equals("injector")) {
            hashMap.put(SearchHostPresenter.class, new SearchInjector());
            return hashMap;
        }
        // Other tags still yield a map with a single SearchHostPresenter.class key, mapped to
        // null.
        hashMap.put(SearchHostPresenter.class, null);
        return hashMap;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedbackAccessShow(FeedbackAccessEvent feedbackAccessEvent) {
        if (!((GifshowActivity) getActivity()).isResuming()) {
            return;
        }
        // Showing always shows the entry; its tips show only if a tips view exists and the
        // "feedback_access_tips_enable" preference, true by default, allows it.
        if (feedbackAccessEvent.show) {
            FeedbackAccessView feedbackAccessView = this.feedbackView;
            boolean animate = feedbackAccessEvent.animate;
            feedbackAccessView.entryView.setVisibility(View.VISIBLE);
            if (feedbackAccessView.tipsView == null) {
                return;
            }
            SharedPreferences preferences = SearchPrefs.preferences;
            if (CommonHelper.getBoolean("user", new StringBuilder(), "feedback_access_tips_enable", preferences, true)) {
                feedbackAccessView.tipsView.setVisibility(View.VISIBLE);
                if (animate) {
                    feedbackAccessView.tipsAnimator.start();
                }
                // The timer is made once with 3000 ms and then restarted on each show;
                // FeedbackTimer hides the tips when it finishes.
                if (feedbackAccessView.tipsTimer == null) {
                    feedbackAccessView.tipsTimer = new FeedbackTimer(feedbackAccessView, 3000L);
                }
                feedbackAccessView.tipsTimer.start();
            } else {
                feedbackAccessView.tipsView.setVisibility(View.GONE);
            }
            // The log uses the session id, source and context type last written to the feedback
            // view.
            LogHelper.log(3, LogHelper.buildPackage(feedbackAccessView.sessionId, feedbackAccessView.source, feedbackAccessView.contextType), null, null);
            return;
        }
        this.feedbackView.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModuleEventReceived(ModuleEvent moduleEvent) {
        if (!((GifshowActivity) getActivity()).isResuming()) {
            return;
        }
        // Events from other activities are ignored by comparing the activity's hashCode with the
        // event's owner hash.
        if (moduleEvent.ownerHash == ((Fragment) this.hostFragment).getActivity().hashCode()) {
            SearchTypoLogger.log(this.hostFragment, moduleEvent.action, moduleEvent.value, moduleEvent.extra);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchAllViewHistory(SearchHistoryEvent searchHistoryEvent) {
        if (!((GifshowActivity) getActivity()).isResuming()) {
            return;
        }
        // A history keyword searches as SEARCH_ALL_HISTORY with an empty session id.
        searchWithContext(SearchContextType.simpleContext(searchHistoryEvent.keyword), SearchSource.SEARCH_ALL_HISTORY, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchCurTab(SearchTabEvent searchTabEvent) {
        if (!((GifshowActivity) getActivity()).isResuming()) {
            return;
        }
        searchWithContext(searchTabEvent.contextType, searchTabEvent.source, searchTabEvent.sessionId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearchContextEvent(SearchContextUpdateEvent searchContextUpdateEvent) {
        if (!((GifshowActivity) getActivity()).isResuming()) {
            return;
        }
        // Only the view's fields change; the new values are used by the next log in
        // onFeedbackAccessShow.
        FeedbackAccessView feedbackAccessView = this.feedbackView;
        String str = searchContextUpdateEvent.sessionId;
        SearchContextType searchContextType = searchContextUpdateEvent.contextType;
        feedbackAccessView.sessionId = str;
        feedbackAccessView.contextType = searchContextType;
    }
}
