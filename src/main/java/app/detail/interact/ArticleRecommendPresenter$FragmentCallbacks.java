package app.detail.interact;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;

import app.network.ResponseMapper;
import app.page.tab.RecyclerFragment;

/**
 * Once the article's comments have their view, the recommended articles go above them (the
 * presenter's placeholder, a header of their list) and are asked for.
 */
public class ArticleRecommendPresenter$FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
    private final ArticleRecommendPresenter presenter;

    public ArticleRecommendPresenter$FragmentCallbacks(ArticleRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f != presenter.pageContext || presenter.placeholderLayout == null) {
            return;
        }
        if (presenter.adapter == null) {
            presenter.adapter = new RecommendArticleAdapter(presenter);
            RecyclerView list = new RecyclerView(v.getContext());
            list.setLayoutManager(new LinearLayoutManager(v.getContext()));
            list.setAdapter(presenter.adapter);
            presenter.placeholderLayout.addView(list);
        }
        RecyclerFragment<?> comments = (RecyclerFragment<?>) f;
        if (!comments.headerAdapter.containsHeaderView(presenter.placeholderLayout)) {
            comments.headerAdapter.addHeaderView(presenter.placeholderLayout, null);
        }
        presenter.disposables.add(ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class)
                .recommendArticles(presenter.photo.getPhotoId()))
                .subscribe(presenter::onRecommendArticles, presenter::onRecommendError));
    }
}
