/*
 * Drives a search screen that swaps among suggest, history and result child fragments inside the
 * search tab fragment. Lifecycle hooks register for bus events, wire the input box and action bar,
 * and request preset keywords. The first preset entry becomes the input hint and also the keyword
 * searched when an empty box is submitted. Focus changes and clipboard long-clicks call
 * switchMode. Editor actions and two of the bus events reach submitSearch or startSearch, which
 * run the query on the result page and then switch to result mode. switchMode keeps currentMode,
 * previousMode and initialMode in step with the search fragment's own mode fields and its selected
 * fragment.
 */
package j.a.b.a.search;

import com.smile.gifmaker.R;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;

import butterknife.ButterKnife;

import com.kwai.feature.component.searchhistory.SearchHistoryManager;
import com.kwai.library.widget.refresh.RefreshLayout;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.event.LivePlayControlEvent;
import com.yxcorp.gifshow.util.swipe.GenericGestureDetector;
import com.yxcorp.gifshow.widget.KwaiActionBar;
import com.yxcorp.plugin.search.entity.SearchKwaiLinkParam;

import app.post.EventBusHelper;
import app.post.ResourceHelper;
import app.page.tab.BaseFragment;
import app.page.tab.RecyclerFragment;
import app.page.tab.TabPagerFragment;
import app.search.SearchContext;
import app.search.SearchContextAware;
import app.search.SearchFilterData;
import app.search.SearchMode;
import app.search.SearchSource;
import app.search.SearchTabFragment;
import j.a.b.a.a.i.SearchModuleEvent;
import j.a.b.a.k1.PresetResponse;
import j.a.b.a.l1.LinkHelper;
import app.search.result.SearchFilterHolder;
import app.search.result.SearchResultFragment;
import app.search.result.SearchResultPage;
import j.a.b.a.n1.SearchSuggestFragment;
import j.a.b.a.p1.SearchController;
import app.platform.plugin.search.util.TextViewUtils;
import search.callback.SearchFilterProvider;
import j.a.b.a.v0.SearchContextType;
import j.a.b.a.w0.SearchAllViewHistoryEvent;
import j.a.b.a.w0.SearchCurTabEvent;
import app.search.history.SearchHistoryFragment;
import j.a.b.m.LogHelper;
import app.view.util.AppUtils;
import app.core.utility.Logger;
import app.utility.ScreenUtils;
import app.utility.StringUtils2;
import app.singleton.SingletonRegistry;
import app.scene.SearchSceneSource;
import net.jaldazo.ThreadPools;
import j.e0.m.h0.a.DrawableResolver;
import app.kit.game.theme.mode.ThemeHelper;
import app.helper.CommonHelper;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import org.greenrobot.eventbus.EventBus;

public class VerticalSceneSearchPresenter extends PresenterManager implements Injector, InjectorProvider {

    public View backButton;
    public ViewGroup contentContainer;
    public View clearButton;
    public BaseFragment currentFragment;
    public EditText searchInput;
    public ImageView searchIcon;
    public KwaiActionBar actionBar;
    public View leftShadow;
    public View rightShadow;
    /**
     * Set to true in submitSearch when an empty box falls back to the preset keyword.
     */
    public boolean presetSearching = false;
    public View headerBar;
    public View hintContainer;
    public TextView hintText;
    public View resultContainer;
    public View searchBox;
    public View tipView;
    @Inject
    public SearchTabFragment searchFragment;
    @Inject
    public GenericGestureDetector gestureDetector;
    @Inject("SEARCH_FRAGMENT_CONTEXT")
    public SearchContext searchContext;
    @Inject("SEARCH_CONTROLLER")
    public ValueHolder<SearchController> searchController;
    @Inject
    @Nullable
    public SearchKwaiLinkParam kwaiLinkParam;
    @Inject
    @NonNull
    public SearchSceneSource pageType;
    @Inject("SEARCH_ENTRY_SOURCE")
    @Nullable
    public String entrySource;
    public final SearchHistoryManager searchHistoryManager = SingletonRegistry.get(SearchHistoryManager.class);
    /**
     * True after a search that used the preset keyword; while set, onClearClick skips its delete
     * log. startSearch and a typed submit reset it to false.
     */
    public boolean suppressKeywordLog;
    /**
     * Session id taken from the first preset entry and sent with each preset-show log.
     */
    public String sessionId = "";
    public SearchHistoryFragment historyFragment;
    public SearchSuggestFragment suggestFragment;
    public SearchResultPage resultFragment;
    /**
     * Stored in the injected controller holder and registered as the activity's back-press
     * interceptor in onBind; onUnbind removes it from the activity.
     */
    public SearchController backPressInterceptor = new SearchControllerImpl(this);
    /**
     * Null until the first switchMode call, and getCurrentFragment returns null while it is.
     */
    public SearchMode currentMode;
    /**
     * Records the first mode ever switched to and is not changed afterwards.
     */
    public SearchMode initialMode;
    public SearchMode previousMode;
    /**
     * Handed to the result page as its refresh-status listener when that page is created.
     */
    public RefreshLayout.OnRefreshStatusListener scrollListener = new ScrollStateListener(this);

    /**
     * Used as the doOnError step of the preset request, so failures are logged before
     * onPresetError runs.
     */
    public static void logPresetError(Throwable throwable) throws Exception {
        Logger.logException("VerticalSceneSearchPresenter", "error request preset", throwable);
    }

    /**
     * Logs an empty preset list but lets the response through; applyPresetHint checks emptiness
     * again and skips it.
     */
    public static void checkPresetResponse(PresetResponse presetResponse) throws Exception {
        if (CommonUtils.isEmptyCollection(presetResponse.mHotPresetTredings)) {
            Logger.logError("VerticalSceneSearchPresenter", "request preset is null");
        }
    }

    @Override
    @SuppressLint("RxJavaEmptyErrorConsumer")
    public void onBind() {
        // Publishing the interceptor through the holder lets other injected components reach the
        // same controller that handles back presses.
        this.searchController.set(this.backPressInterceptor);
        ((GifshowActivity) getActivity()).addBackPressInterceptor(this.backPressInterceptor);
        Drawable leftIcon = DrawableResolver.getTintedDrawable(getContext(), 2131236623, 2131099919);
        Drawable rightIcon = DrawableResolver.getTintedDrawable(getContext(), 2131233383, 2131099919);
        // Both icons come from DrawableResolver with the same tint, and the title and background
        // are cleared so only the icons remain.
        this.actionBar.setLeftIcon(leftIcon, true);
        this.actionBar.setRightIcon(rightIcon, true);
        this.actionBar.setTitleRes(0);
        this.actionBar.setBackground(null);
        // Status-bar styling and shadow sizing apply only on Marshmallow and later. Each shadow is
        // sized to the status-bar height and made visible.
        if (AppUtils.isMarshmallowOrLater()) {
            AppUtils.applyStatusBarStyle(getActivity(), 0, ThemeHelper.isDarkMode());
            int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
            this.leftShadow.getLayoutParams().height = statusBarHeight;
            this.leftShadow.setVisibility(View.VISIBLE);
            this.rightShadow.getLayoutParams().height = statusBarHeight;
            this.rightShadow.setVisibility(View.VISIBLE);
        }
        // Creates and configures the result page now, so its arguments and listeners are set
        // before any mode switch or search.
        getResultFragment();
        // The watcher is added before focus is requested, so text changes are observed from the
        // start.
        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.searchInput.setFocusableInTouchMode(true);
        this.searchInput.requestFocus();
        // Only fires a network request when the search context has presets enabled.
        requestPreset();
    }

    @Override
    public void onCreate() {
        // Registration here pairs with the unregister in onDestroy; the subscriber methods below
        // all run on the main thread.
        EventBusHelper.register(this);
        // Starts with the page-type default hint; applyPresetHint later replaces the input's hint
        // through updateHint.
        String hint = LinkHelper.getDefaultHint(this.pageType);
        TextViewUtils.bindHint(this.hintText, this.hintContainer, hint);
    }

    @Override
    public void onUnbind() {
        ((GifshowActivity) getActivity()).removeBackPressInterceptor(this.backPressInterceptor);
        this.suggestFragment = null;
        this.resultFragment = null;
        this.historyFragment = null;
        this.currentFragment = null;
    }

    /**
     * Unwraps nested tab pagers through their current child until a RecyclerFragment turns up, or
     * returns null. For example, a pager whose current child is another pager holding a
     * RecyclerFragment yields that inner fragment.
     */
    public final RecyclerFragment findPageFragment(Fragment fragment) {
        if (fragment instanceof RecyclerFragment) {
            return (RecyclerFragment) fragment;
        }
        if (fragment instanceof TabPagerFragment) {
            return findPageFragment(((TabPagerFragment) fragment).getCurrentFragment());
        }
        return null;
    }

    public void onSearchFocusChanged(View view, boolean hasFocus) {
        // The view must be a TextView; its text decides which mode a focus gain opens.
        TextView textView = (TextView) view;
        // Gaining focus picks history for empty text and suggest otherwise. A non-empty preset
        // keyword also logs a preset show after the soft-input request. Losing focus hides the
        // soft input.
        if (hasFocus) {
            BaseFragment fragment = getCurrentFragment();
            // Filter data comes from a SearchFilterProvider first, then a SearchFilterHolder, and
            // is null for any other fragment or when no mode is set.
            LogHelper.logSearchFilter((fragment instanceof SearchFilterProvider ? ((SearchFilterProvider) fragment).getFilterData() : fragment instanceof SearchFilterHolder ? ((SearchFilterHolder) fragment).getFilterData() : null));
            // An empty box opens history and any typed text opens suggestions, before the soft
            // input is requested.
            if (StringUtils2.isEmpty(textView.getText())) {
                switchMode(SearchMode.HISTORY);
            } else {
                switchMode(SearchMode.SUGGEST);
            }
            ScreenUtils.showSoftInput(getActivity(), this.searchInput, 100);
            // A preset-show log is written only when a preset keyword exists, using the session id
            // from the last preset response.
            if (!StringUtils2.isEmpty(this.searchContext.presetKeyword)) {
                SearchContext context = this.searchContext;
                LogHelper.logPresetShow("", getCurrentFragment(), this.sessionId, context.presetKeyword, 0);
            }
            return;
        }
        // Losing focus only hides the soft input and leaves the current mode unchanged.
        ScreenUtils.hideSoftInput(getActivity());
    }

    /**
     * Shows the fragment tagged str and hides every other child except the search fragment itself.
     * Before that, every child's page helper is reset, including the one being shown.
     */
    public final void switchToFragment(Fragment fragment, @NonNull String str) {
        FragmentManager childFragmentManager = this.searchFragment.getChildFragmentManager();
        FragmentManagerImpl impl = (FragmentManagerImpl) (Object) childFragmentManager;
        FragmentTransaction transaction = impl.beginTransaction();
        List<Fragment> fragments = childFragmentManager.getFragments();
        for (Fragment childFragment : fragments) {
            RecyclerFragment pageFragment = findPageFragment(childFragment);
            if (pageFragment != null) {
                // Paging state is reset for each child, hidden or shown, so a page shown again
                // starts over.
                pageFragment.pageHelper.reset();
            }
            // Hidden context-aware children also receive the current search context.
            if (!str.equals(childFragment.getTag()) && childFragment != this.searchFragment) {
                transaction.hide(childFragment);
                if (childFragment instanceof SearchContextAware) {
                    ((SearchContextAware) childFragment).setSearchContext(this.searchContext);
                }
            }
        }
        // The first use adds the fragment with its tag into the content container; later uses only
        // show the already added instance.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fragment_container, fragment, str);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
        // Running pending transactions at once makes the switch take effect before return, so
        // callers can use the fragment straight after.
        childFragmentManager.executePendingTransactions();
    }

    public void switchMode(SearchMode searchMode) {
        String str;
        BaseFragment baseFragment;
        // Does nothing when the mode is unchanged or the search fragment is not yet added. In that
        // case no log, no fragment swap and no page-enter event occur.
        if (this.currentMode != searchMode && this.searchFragment.isAdded()) {
            SearchMode oldMode = this.currentMode;
            StringBuilder sb = new StringBuilder();
            sb.append("from:");
            // The first switch has no old mode, so the log reads "from: to:HISTORY" for a first
            // switch to history.
            if (oldMode == null) {
                str = "";
            } else {
                str = oldMode.name();
            }
            sb.append(str);
            sb.append(" to:");
            sb.append(searchMode.name());
            Logger.logInfo("search_switch", sb.toString());
            // The search fragment receives the same current and previous modes, keeping both
            // objects in step.
            this.previousMode = this.currentMode;
            this.currentMode = searchMode;
            this.searchFragment.mode = searchMode;
            this.searchFragment.lastMode = this.previousMode;
            if (this.initialMode == null) {
                this.initialMode = searchMode;
            }
            // Ordinals 0, 1 and 2 map to the suggest, history and result fragments, matching
            // getCurrentFragment; any other ordinal throws before currentFragment changes.
            // currentMode has already been updated at that point.
            int ordinal = this.currentMode.ordinal();
            if (ordinal == 0) {
                baseFragment = getSuggestFragment();
                // The suggest page is named as a result-page suggest when reached from results,
                // and as a home suggest otherwise.
                if (this.previousMode == SearchMode.RESULT) {
                    getSuggestFragment().pageName = "SEARCH_RESULT_GENERAL";
                } else {
                    getSuggestFragment().pageName = "SEARCH_HOME_GENERAL";
                }
                switchToFragment(baseFragment, "suggest");
                // The keyword is pushed after the switch, which has already committed, so the
                // suggest fragment is attached when it gets the current input text.
                getSuggestFragment().setKeyword(this.searchInput.getText().toString());
                applySuggestStyle();
                // Suggest and history hide the result container; result mode
                // shows it.
                this.resultContainer.setVisibility(View.GONE);
            } else if (ordinal == 1) {
                baseFragment = getHistoryFragment();
                switchToFragment(baseFragment, "history");
                // The history fragment is bound again each time history mode is entered.
                getHistoryFragment().dispatchBind();
                applySuggestStyle();
                this.resultContainer.setVisibility(View.GONE);
            } else if (ordinal == 2) {
                baseFragment = getResultFragment();
                switchToFragment(baseFragment, "result");
                // Entering results removes focus from the input and hides the soft input, so
                // results are not covered by the soft input.
                this.searchInput.clearFocus();
                ScreenUtils.hideSoftInput(this.searchFragment.getActivity());
                applySuggestStyle();
                this.resultContainer.setVisibility(View.VISIBLE);
                // Only searches entered from the live-square entrance post a stop-live-play event
                // on the default bus.
                if (StringUtils2.textEquals((CharSequence) this.entrySource, (CharSequence) "search_entrance_livesquare")) {
                    EventBus.getDefault().post(new LivePlayControlEvent.StopLivePlayEvent());
                }
            } else {
                throw new IllegalArgumentException("Unknown mode: " + searchMode);
            }
            // The old fragment is deselected before the new one is selected; nothing changes when
            // the same fragment is returned again.
            BaseFragment lastFragment = this.currentFragment;
            if (lastFragment != baseFragment) {
                if (lastFragment != null) {
                    lastFragment.setSelectState(false);
                }
                this.currentFragment = baseFragment;
                baseFragment.setSelectState(true);
            }
            // Runs on every real mode change, after selection state is updated.
            this.searchFragment.onNewFragmentAttached(baseFragment);
            this.searchFragment.logPageEnter(1);
        }
    }

    public void onPresetLoaded(PresetResponse presetResponse) throws Exception {
        applyPresetHint(presetResponse);
    }

    /**
     * Clears the suppress flag and focus, then fills the box with the display keyword, or with the
     * major keyword when no display keyword exists. History always records the major keyword, and
     * the source name is set on the result page before the search runs.
     */
    public void startSearch(SearchContextType searchContextType, SearchSource searchSource, String str) {
        this.suppressKeywordLog = false;
        this.searchInput.clearFocus();
        if (StringUtils2.isEmpty((CharSequence) searchContextType.mDisplayKeyword)) {
            this.searchInput.setText(searchContextType.mMajorKeyword);
        } else {
            this.searchInput.setText(searchContextType.mDisplayKeyword);
        }
        this.searchHistoryManager.addHistory(CommonUtils.getSearchTabName(this.pageType), searchContextType.mMajorKeyword);
        getResultFragment().sourceName = searchSource.mSourceName;
        getResultFragment().search(searchContextType, searchSource, str);
        // Switching after the search call keeps result mode from opening before the query starts.
        switchMode(SearchMode.RESULT);
    }

    public void onPresetError(Throwable throwable) throws Exception {
        // A null response makes applyPresetHint log and return, so the hint stays at the page
        // default.
        applyPresetHint(null);
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only action id 3 submits; false is returned in both cases, so the event is never marked
        // as consumed.
        if (3 != actionId) {
            return false;
        }
        submitSearch();
        return false;
    }

    public final void applyPresetHint(PresetResponse presetResponse) {
        // A null or empty preset list leaves the hint, preset keyword and session id as they were.
        if (presetResponse == null || CommonUtils.isEmptyCollection(presetResponse.mHotPresetTredings)) {
            Logger.logError("VerticalSceneSearchPresenter", "setPresetHint is null");
            return;
        }
        // The first entry's query becomes both the hint keyword and the preset keyword. Its
        // session id is kept for later preset-show logs.
        this.searchContext.hintKeyword = presetResponse.mHotPresetTredings.get(0).mQuery;
        SearchContext context = this.searchContext;
        context.presetKeyword = context.hintKeyword;
        this.sessionId = presetResponse.mHotPresetTredings.get(0).mFromSessionId;
        LogHelper.logPresetShow("", getCurrentFragment(), this.sessionId, this.searchContext.presetKeyword, 0);
        updateHint();
    }

    /**
     * Created on first use with the page type as its source, then cached until onUnbind.
     */
    public final SearchHistoryFragment getHistoryFragment() {
        if (this.historyFragment == null) {
            this.historyFragment = new SearchHistoryFragment();
            this.historyFragment.sourceType = this.pageType;
        }
        return this.historyFragment;
    }

    public final SearchResultPage getResultFragment() {
        if (this.resultFragment == null) {
            this.resultFragment = new SearchResultPage();
            SearchResultPage searchResultPage = this.resultFragment;
            searchResultPage.swipeDetector = this.gestureDetector;
            searchResultPage.refreshStatusListener = this.scrollListener;
            SearchFilterData searchFilterData = null;
            // Page-type ordinal 1 uses vertical-tag filters and ordinal 2 uses live filters. Other
            // ordinals pass null filter data.
            int ordinal = this.pageType.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2) {
                    searchFilterData = SearchFilterData.LIVE;
                }
            } else {
                searchFilterData = SearchFilterData.VERTICAL_TAG;
            }
            Bundle buildPageArguments = SearchResultFragment.buildPageArguments(searchFilterData);
            // The page type's enum name is stored as the page_source argument.
            buildPageArguments.putString("page_source", this.pageType.name());
            this.resultFragment.setArguments(buildPageArguments);
        }
        return this.resultFragment;
    }

    /**
     * Lazily created like the other pages, with the page type as its scene source.
     */
    public SearchSuggestFragment getSuggestFragment() {
        if (this.suggestFragment == null) {
            this.suggestFragment = new SearchSuggestFragment();
            this.suggestFragment.sceneSource = this.pageType;
        }
        return this.suggestFragment;
    }

    @Override
    public void doBindView(View view) {
        // ButterKnife binding runs first, and each field is then assigned by id.
        ButterKnife.bind(this, view);
        this.headerBar = view.findViewById(R.id.header_bar);
        this.backButton = view.findViewById(R.id.back_button);
        this.searchBox = view.findViewById(R.id.search_box);
        this.hintContainer = view.findViewById(R.id.hint_container);
        this.contentContainer = (ViewGroup) view.findViewById(R.id.fragment_container);
        this.hintText = (TextView) view.findViewById(R.id.hint_text);
        this.resultContainer = view.findViewById(R.id.search_result_page_container);
        this.searchInput = (EditText) view.findViewById(R.id.search_input);
        this.searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        this.leftShadow = view.findViewById(R.id.left_shadow);
        this.rightShadow = view.findViewById(R.id.right_shadow);
        this.clearButton = view.findViewById(R.id.clear_button);
        this.actionBar = (KwaiActionBar) view.findViewById(R.id.title_root);
        this.tipView = view.findViewById(R.id.search_tip);
        // Clear and back listeners are attached only when those views exist in the layout.
        ClearClickListener clearClickListener = new ClearClickListener(this);
        View clearView = view.findViewById(R.id.clear_button);
        if (clearView != null) {
            clearView.setOnClickListener(clearClickListener);
        }
        BackClickListener backClickListener = new BackClickListener(this);
        View backView = view.findViewById(R.id.back_button);
        if (backView != null) {
            backView.setOnClickListener(backClickListener);
        }
        // The search input gets a long-click paste listener, a focus listener and an editor-action
        // listener, in that order.
        LongPasteListener longPasteListener = new LongPasteListener(this);
        View longClickView = view.findViewById(R.id.search_input);
        if (longClickView != null) {
            longClickView.setOnLongClickListener(longPasteListener);
        }
        FocusChangeListener focusChangeListener = new FocusChangeListener(this);
        View focusView = view.findViewById(R.id.search_input);
        if (focusView != null) {
            focusView.setOnFocusChangeListener(focusChangeListener);
        }
        ((EditText) view.findViewById(R.id.search_input)).setOnEditorActionListener(new EditorActionListener(this));
    }

    /**
     * An empty box with a preset keyword searches that keyword instead, sets the box text and uses
     * the preset source and extra info. For example, input "  cats " with no preset fallback is
     * trimmed to "cats", recorded in history and searched with source SEARCH and empty extra info.
     */
    public void submitSearch() {
        SearchSource searchSource = SearchSource.SEARCH;
        CharSequence text = this.searchInput.getText();
        boolean presetEnabled = this.searchContext.presetEnabled;
        boolean inputEmpty = StringUtils2.isEmpty(text);
        String emptyExtra = "";
        String presetExtra;
        boolean usedPreset;
        if (inputEmpty && !StringUtils2.isEmpty((CharSequence) this.searchContext.presetKeyword)) {
            this.suppressKeywordLog = true;
            SearchContext context = this.searchContext;
            text = context.presetKeyword;
            this.presetSearching = true;
            searchSource = SearchSource.SEARCH_PRESET_WORD;
            presetExtra = context.presetExtraInfo;
            this.searchInput.setText(text);
            usedPreset = true;
        } else {
            this.suppressKeywordLog = false;
            presetExtra = "";
            usedPreset = false;
        }
        // The keyword-click log is written before the emptiness check, so a submit with nothing to
        // search is still logged.
        LogHelper.logKeywordClick("", this.currentFragment, "KEYWORD", presetExtra, text.toString().trim(), 0, usedPreset);
        String trim = text.toString().trim();
        // A blank keyword stops here, with no history entry, search or mode change.
        if (StringUtils2.isEmpty((CharSequence) trim)) {
            return;
        }
        this.searchHistoryManager.addHistory(CommonUtils.getSearchTabName(this.pageType), trim);
        SearchContextType simpleContext = SearchContextType.simpleContext(trim);
        // Only the correction flag is copied from the context's search params into the new simple
        // context.
        simpleContext.mDisableCorrection = this.searchContext.searchParams.mDisableCorrection;
        SearchResultPage resultPage = getResultFragment();
        String extraInfo = emptyExtra;
        // Extra info is sent only for preset-word searches; typed searches pass an empty string.
        if (searchSource == SearchSource.SEARCH_PRESET_WORD) {
            extraInfo = presetExtra;
        }
        resultPage.search(simpleContext, searchSource, extraInfo);
        switchMode(SearchMode.RESULT);
    }

    public void onClearClick(View view) {
        // The text is read before clearing, so the delete log records what was removed.
        CharSequence inputText = StringUtils2.getText(this.searchInput);
        if (!this.suppressKeywordLog) {
            LogHelper.logKeywordClick("", this.currentFragment, "KEYWORD_DELETE", "", inputText.toString().trim(), 0, false);
        }
        // The box is emptied and focus requested again, returning the user to typing.
        this.searchInput.setText("");
        this.searchInput.requestFocus();
    }

    /**
     * Applied on entry to every mode: hides the tip and hint container, shows the back button,
     * swaps the search icon and refreshes the hint. It also selects the search box and gives the
     * header and both shadows one shared color.
     */
    public final void applySuggestStyle() {
        this.tipView.setVisibility(View.GONE);
        this.hintContainer.setVisibility(View.GONE);
        this.backButton.setVisibility(View.VISIBLE);
        this.searchIcon.setImageDrawable(DrawableResolver.getTintedDrawable(getContext(), 2131237087, 2131102314));
        updateHint();
        this.searchBox.setBackground(ResourceHelper.getDrawable(2131237033));
        this.searchBox.setSelected(true);
        this.headerBar.setBackgroundColor(ResourceHelper.getColor(2131099755));
        this.rightShadow.setBackgroundColor(ResourceHelper.getColor(2131099755));
        this.leftShadow.setBackgroundColor(ResourceHelper.getColor(2131099755));
    }

    public void onSearchClick(View view) {
        submitSearch();
    }

    /**
     * The preset check and error logging run as side steps, and the work is subscribed on the
     * async scheduler. Success goes to onPresetLoaded and failure to onPresetError.
     */
    public void requestPreset() {
        if (this.searchContext.presetEnabled) {
            CommonHelper.<PresetResponse>wrapObservable(LogHelper.getSearchApi().getPresetWords(1, this.pageType.mPageSource))
                    .doOnNext(VerticalSceneSearchPresenter::checkPresetResponse)
                    .doOnError(VerticalSceneSearchPresenter::logPresetError)
                    .subscribeOn(ThreadPools.asyncScheduler)
                    .subscribe(this::onPresetLoaded, this::onPresetError);
        }
    }

    @Override
    public Object getObjectByTag(String str) {
        // Only the "injector" tag yields an object, a new injector each call; every other tag
        // yields null.
        if (str.equals("injector")) {
            return new VerticalSceneSearchPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String str) {
        // The map always has one key, this class, and its value is null for any tag other than
        // "injector".
        HashMap hashMap = new HashMap();
        if (str.equals("injector")) {
            hashMap.put(VerticalSceneSearchPresenter.class, new VerticalSceneSearchPresenterInjector());
        } else {
            hashMap.put(VerticalSceneSearchPresenter.class, null);
        }
        return hashMap;
    }

    public boolean onLongClickPaste(View view) {
        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService("clipboard");
        // Acts only when a clipboard service exists and the input is not focused. The first clip
        // item must also have non-empty text, and then suggestions open.
        if (clipboardManager != null && !this.searchInput.isFocused()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (!(primaryClip == null || primaryClip.getItemCount() <= 0 || StringUtils2.isEmpty(primaryClip.getItemAt(0).getText()))) {
                switchMode(SearchMode.SUGGEST);
            }
        }
        // Returning false leaves the long click unconsumed, so default long-click handling still
        // runs.
        return false;
    }

    public final void updateHint() {
        String hint = LinkHelper.getDefaultHint(this.pageType);
        EditText editText = this.searchInput;
        // A non-empty hint keyword from presets takes precedence over the page-type default.
        if (!StringUtils2.isEmpty(this.searchContext.hintKeyword)) {
            hint = this.searchContext.hintKeyword;
        }
        editText.setHint(hint);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModuleEventReceived(SearchModuleEvent searchModuleEvent) {
        // Events for other activities are ignored by comparing activity hash codes.
        if (searchModuleEvent.activityHashCode == this.searchFragment.getActivity().hashCode()) {
            SearchTabFragment searchFragment = this.searchFragment;
            SearchController controller = searchFragment.controller;
            // With no controller set the event is dropped. Otherwise the event's context and
            // source are stored on the search fragment before the controller runs the search.
            if (controller != null) {
                searchFragment.searchContext = searchModuleEvent.searchContext;
                searchFragment.searchSourceType = searchModuleEvent.searchSource;
                controller.search(searchModuleEvent.searchContext, searchModuleEvent.searchSource, searchModuleEvent.extraParams);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchAllViewHistory(SearchAllViewHistoryEvent searchAllViewHistoryEvent) {
        // A history view-all event searches its keyword as a simple context with the all-history
        // source and no extra info.
        startSearch(SearchContextType.simpleContext(searchAllViewHistoryEvent.keyword), SearchSource.SEARCH_ALL_HISTORY, "");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchCurTab(SearchCurTabEvent searchCurTabEvent) {
        // Searches only while the activity is resuming, so events arriving at other times are
        // dropped.
        if (((GifshowActivity) getActivity()).isResuming()) {
            startSearch(searchCurTabEvent.searchContext, searchCurTabEvent.searchSource, searchCurTabEvent.extraParams);
        }
    }

    /**
     * Maps the current mode to its page through the lazy getters, so calling this can create a
     * fragment that does not exist yet. It returns null when no mode is set or the ordinal is
     * outside 0 to 2.
     */
    public BaseFragment getCurrentFragment() {
        SearchMode searchMode = this.currentMode;
        if (searchMode == null) {
            return null;
        }
        int ordinal = searchMode.ordinal();
        if (ordinal == 0) {
            return getSuggestFragment();
        }
        if (ordinal == 1) {
            return getHistoryFragment();
        }
        if (ordinal != 2) {
            return null;
        }
        return getResultFragment();
    }
}
