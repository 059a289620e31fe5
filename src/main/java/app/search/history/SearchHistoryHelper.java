package app.search.history;

import com.yxcorp.gifshow.widget.search.SearchHistoryData;

import app.framework.logger.page.search.SearchHistoryInfo;
import app.main.core.widget.history.HistoryListController;
import app.scene.SearchSceneSource;

/** What the history page hands its history presenter: the history shown, its entry menu, its scene. */
public class SearchHistoryHelper {
    public final SearchHistoryFragment fragment;
    public SearchHistoryInfo historyInfo;
    public HistoryListController<SearchHistoryData> listController;
    public boolean expanded;
    public SearchSceneSource sourceType;

    public SearchHistoryHelper(SearchHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
