package app.search;

import com.yxcorp.plugin.search.entity.SearchKwaiLinkParam;

import app.main.plugin.search.model.PresetWord;
import app.mvps.core.presenter.state.field.ObservableField;
import j.a.b.a.p1.SearchController;
import j.a.b.a.v0.SearchContextType;
import pageinfo.TrendingState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What a search page and its presenters share: how it was opened, the keyword it searches, its
 * preset words and hint, the mode it shows and the controller that switches it.
 */
public class SearchContext {
    // how the page was opened
    public SearchKwaiLinkParam searchLinkParam;
    public String entrySource;
    public SearchSource searchSource;
    public String keyword;
    public boolean showRecommend;
    public SearchPageInterface searchPage;
    public boolean skipNotify;

    // the search that runs
    public SearchContextType searchParams = SearchContextType.EMPTY_SEARCH_CONTEXT;
    public SearchContextType keywordContext = SearchContextType.EMPTY_SEARCH_CONTEXT;
    public Object resultView;

    // the controller and the modes it switches between
    public SearchController controller;
    public SearchController searchController;
    public SearchMode mode;
    public SearchMode lastMode;
    public SearchMode currentMode;
    public SearchMode previousMode;

    // preset words and hints
    public String searchPlaceholder;
    public String placeholderKeyword;
    public boolean presetEnabled;
    public String presetKeyword;
    public String presetExtraInfo;
    public String hintKeyword;
    public boolean useInputHint;
    public long carouselInterval;
    public String sessionId;
    public FragmentInfoInterface fragmentInfo;
    public final ObservableField<List<PresetWord>> presetWords = new ObservableField<>();
    public final List<PresetWord> presetCache = new ArrayList<>();
    public final Set<PresetTrendingListener> presetListeners = new HashSet<>();
    public TrendingState trendingState;
}
