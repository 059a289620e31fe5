package app.search.result;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.smile.gifmaker.R;

import app.platform.plugin.search.event.KeywordUpdateEvent;
import app.search.SearchContext;
import app.search.SearchFilterData;
import app.search.SearchPage;
import app.search.SearchSource;
import app.search.ui.SearchHeaderPresenter;
import j.a.b.a.v0.SearchContextType;
import mvps.presenter.PresenterManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The search page's results: its header with the keyword searched, over the results under their
 * tabs. A search hands the keyword to every result page, those made later included.
 */
public class ResultPresenter extends SearchResultContainerFragment implements SearchPage {
    public SearchContext searchContext;
    /** Whether the next search clears the feedback tips' dismissal. */
    public boolean clearOnSearch = true;
    public FrameLayout resultContainer;
    public View resultView;
    public SearchContextType contextType;
    public SearchSource source = SearchSource.SEARCH;
    public String sessionId = "";
    public PresenterManager headerPresenter;

    @Override
    public int getLayoutResId() {
        return R.layout.search_result_container_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultView = view;
        resultContainer = view.findViewById(R.id.search_result_frame);
        searchContext.resultView = view;
        headerPresenter = new SearchHeaderPresenter(searchContext, this);
        headerPresenter.create(view);
        headerPresenter.bind(this);
    }

    @Override
    public void onDestroyView() {
        if (headerPresenter != null) {
            headerPresenter.destroy();
        }
        super.onDestroyView();
    }

    /** Searches the keyword on every result page; reset shows the first tab again. */
    public void search(Activity activity, SearchContextType context, SearchSource source, String sessionId,
            boolean notifyKeyword, boolean reset) {
        this.contextType = context;
        this.source = source;
        this.sessionId = sessionId;
        searchContext.searchParams = context;
        searchContext.keywordContext = context;
        // every tab page made so far, those the pager has detached included: they show this keyword when attached again
        for (int i = 0; tabAdapter != null && i < tabAdapter.getCount(); i++) {
            Fragment child = getFragment(i);
            if (child instanceof SearchResultFragment) {
                ((SearchResultFragment) child).search(context, source, sessionId);
            }
        }
        if (reset && viewPager != null) {
            selectTab(null);
        }
        if (notifyKeyword) {
            EventBus.getDefault().post(new KeywordUpdateEvent());
        }
    }

    @Override
    public void onAttachFragment(Fragment child) {
        super.onAttachFragment(child);
        if (child instanceof SearchResultFragment && contextType != null) {
            ((SearchResultFragment) child).search(contextType, source, sessionId);
        }
    }

    @Override
    public SearchFilterData getPageType() {
        return SearchFilterData.AGGREGATE;
    }

    @Override
    public boolean hasMajorKeyword() {
        return contextType != null && contextType.mMajorKeyword != null && !contextType.mMajorKeyword.isEmpty();
    }
}
