/*
 * Bundles everything a result list's adapter and items are built with into one object of final
 * fields: callers fill a Builder's public fields, then pass it to the constructor, which reads
 * each field once.
 */
package app.search.list;

import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.utils.PlayRecommendController;
import com.yxcorp.gifshow.util.swipe.GenericGestureDetector;

import app.search.SearchFilterData;
import app.search.log.SearchItemLogger;
import app.search.music.SearchMusicPlayer;
import app.search.result.SearchResultFragment;
import app.search.util.ItemClickHandler;
import app.search.util.ItemLayoutHelper;
import app.search.util.SectionPresenter;

import java.util.Map;

/** What a result list's items are shown with: its page, search, filter and helpers. */
public class ResultListConfig {
    public final SearchFragmentDelegate delegate;
    public final SearchResultFragment fragment;
    public final SearchFilterData pageType;
    public final GenericGestureDetector gestureDetector;
    /**
     * Looked up by Integer key; the config neither copies nor checks the map, so later changes to
     * it show through here.
     */
    public final Map<Integer, SectionPresenter> sectionPresenters;
    public final PlayRecommendController recommendController;
    public final SearchItemLogger itemLogger;
    public final ItemLayoutHelper layoutHelper;
    public final ItemClickHandler clickHandler;
    public final boolean enableItemLog;
    public final boolean enableItemClick;
    public final SearchMusicPlayer musicPlayer;

    /**
     * Copies references, not contents: the map and every helper are the same objects the builder
     * held, while reassigning a builder field afterwards leaves this config unchanged. A field
     * never set stays null, or false for the two flags.
     */
    public ResultListConfig(Builder builder) {
        delegate = builder.delegate;
        fragment = builder.fragment;
        pageType = builder.pageType;
        gestureDetector = builder.gestureDetector;
        sectionPresenters = builder.sectionPresenters;
        recommendController = builder.recommendController;
        itemLogger = builder.itemLogger;
        layoutHelper = builder.layoutHelper;
        clickHandler = builder.clickHandler;
        enableItemLog = builder.enableItemLog;
        enableItemClick = builder.enableItemClick;
        musicPlayer = builder.musicPlayer;
    }

    /**
     * A plain mutable holder with no checks or defaults; one builder can make several configs,
     * each seeing the builder's values at its construction.
     */
    public static class Builder {
        public SearchFragmentDelegate delegate;
        public SearchResultFragment fragment;
        public SearchFilterData pageType;
        public GenericGestureDetector gestureDetector;
        public Map<Integer, SectionPresenter> sectionPresenters;
        public PlayRecommendController recommendController;
        public SearchItemLogger itemLogger;
        public ItemLayoutHelper layoutHelper;
        public ItemClickHandler clickHandler;
        public boolean enableItemLog;
        public boolean enableItemClick;
        public SearchMusicPlayer musicPlayer;
    }
}
