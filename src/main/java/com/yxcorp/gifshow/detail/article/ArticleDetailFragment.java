package com.yxcorp.gifshow.detail.article;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.kuaishou.android.model.mix.ArticleModel;
import com.smile.gifmaker.R;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.PhotoDetailActivity;
import com.yxcorp.gifshow.detailbase.PhotoDetailParam;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.CommentHelper;
import app.comment.context.CommentContext;
import app.common.web.bridge.host.BridgeContext;
import app.detail.interact.ArticleImagePreviewPresenter;
import app.detail.interact.ArticleLoadingPresenter;
import app.detail.interact.ArticleRecommendPresenter;
import app.detail.interact.ArticleSwipePresenter;
import app.detail.interact.CommentEditPresenter;
import app.detail.interact.FollowPresenter;
import app.follow.FollowParams;
import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.page.FragmentPage;
import app.page.tab.BaseFragment;
import app.webview.jsbridge.WebViewJsBridge;
import mvps.presenter.PresenterManager;

import org.parceler.Parcels;

/**
 * An article's page (a photo whose feed is an article), as the photo's detail screen shows it: the
 * article's web page (which calls the app through the bridge, as "Kwai"), its comments (with the
 * recommended articles above them) under it once the page tells it has loaded, and a bottom bar with
 * the author's avatar and follow button and a comment bar that opens the comments' editor. A swipe
 * back closes it.
 */
public class ArticleDetailFragment extends BaseFragment implements FragmentPage<Fragment> {
    public final PresenterManager presenter = new PresenterManager();
    public final CommentHelper commentHelper = new CommentHelper();
    /** How far the article's page has scrolled. */
    public final ValueHolder<Integer> scrollDistance = new ValueHolder<>(0);
    public final FollowParams followParams = new FollowParams();
    public QPhoto photo;
    public ArticleModel article;
    public CommentContext commentContext;
    public WebViewJsBridge jsBridge;

    @Override
    public int getLayoutResId() {
        return R.layout.article_detail_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoDetailParam param = Parcels.unwrap(getArguments().getParcelable(PhotoDetailActivity.KEY_PHOTO));
        photo = param.mPhoto;
        article = photo.mEntity.get(ArticleModel.class);
        commentContext = new CommentContext(getActivity(), photo, this, null);
        commentContext.detailParam = param;
        followParams.activity = getActivity();
        followParams.photo = photo;
        followParams.user = photo.getUser();
        followParams.lifecycleSource = this;
        WebView webView = view.findViewById(R.id.article_web_view);
        jsBridge = new WebViewJsBridge((GifshowActivity) getActivity(), webView, new BridgeContext(webView), null);
        webView.addJavascriptInterface(jsBridge, "Kwai");
        if (article != null && article.mUrl != null) {
            webView.loadUrl(article.mUrl);
        }
        presenter.add(new ArticleLoadingPresenter());
        presenter.add(new ArticleImagePreviewPresenter());
        presenter.add(new ArticleRecommendPresenter());
        presenter.add(new FollowPresenter());
        presenter.add(new CommentEditPresenter());
        presenter.add(new ArticleSwipePresenter());
        presenter.create(view);
        presenter.bind(photo, article, commentContext, followParams, photo.getUser(),
                new TaggedObject("COMMENT_HELPER", commentHelper),
                new TaggedObject("long_text_scroll_distance", scrollDistance),
                new TaggedObject("FRAGMENT", this));
    }

    @Override
    public void onDestroyView() {
        if (presenter.isCreated()) {
            presenter.destroy();
        }
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Fragment asFragment() {
        return this;
    }
}
