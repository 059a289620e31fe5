package app.search.result;

import com.kwai.framework.model.user.User;
import com.yxcorp.plugin.search.delegate.SearchFragmentDelegate;
import com.yxcorp.plugin.search.entity.SearchItem;

import io.reactivex.functions.Function;

/** The result page's search, which knows how to read an item's user. */
public class ResultDelegate extends SearchFragmentDelegate {
    public final Function<SearchItem, User> userGetter;

    public ResultDelegate(SearchResultFragment fragment, Function<SearchItem, User> userGetter) {
        super(fragment);
        this.userGetter = userGetter;
    }
}
