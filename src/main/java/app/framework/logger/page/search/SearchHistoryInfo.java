package app.framework.logger.page.search;

import com.yxcorp.gifshow.widget.search.SearchHistoryData;

import app.main.core.model.ListModel;

import java.util.UUID;

/** A search page's history as shown: its words (items), the page's key, and the id its logs carry. */
public class SearchHistoryInfo extends ListModel<SearchHistoryData> {
    public final String key;
    public String searchId = UUID.randomUUID().toString();

    public SearchHistoryInfo(String key) {
        this.key = key;
    }
}
