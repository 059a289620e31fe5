/*
 * Puts a list of recommended articles above the article's comments and keeps it filled. onCreate
 * registers on the EventBus and registers FragmentCallbacks on the activity's support fragment
 * manager. When the web content reports "h5_articleLoadComplete", the comment fragment
 * (pageContext) is added to the comment container. Once that fragment's view exists,
 * FragmentCallbacks builds the nested list inside placeholderLayout, adds it as a header of the
 * comment list and requests recommendations for the current photo; results reach
 * onRecommendArticles or onRecommendError. pageContext is cast to RxFragment, Fragment and
 * RecyclerFragment throughout, so it must be all three.
 */
package app.detail.interact;

import com.smile.gifmaker.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManagerImpl;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.kuaishou.android.model.mix.ArticleModel;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.activity.GifshowActivity;
import com.yxcorp.gifshow.detail.article.widget.ArticleRecyclerViewScrollBar;
import com.yxcorp.gifshow.entity.QPhoto;

import app.comment.CommentHelper;
import app.comment.context.CommentContext;
import app.detail.recommend.RecommendArticleResponse;
import app.page.tab.RecyclerFragment;
import app.post.FeedLlsidUtils;
import app.utility.StringUtils2;
import app.web.event.WebEvent;
import mvps.Injector;
import mvps.presenter.PresenterManager;
import app.inject.ValueHolder;
import app.inject.InjectorProvider;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.fragment.app.FragmentManager;

import io.reactivex.internal.functions.Functions;
import androidx.fragment.app.FragmentTransaction;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import org.greenrobot.eventbus.EventBus;
import com.kuaishou.android.model.mix.QComment;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.yxcorp.gifshow.retrofit.RetrofitInitModule;
import com.yxcorp.gifshow.retrofit.service.KwaiApiService;
import app.network.ResponseMapper;

public class ArticleRecommendPresenter extends PresenterManager implements Injector ,InjectorProvider {

    /**
     * Created once by FragmentCallbacks; until then onRecommendArticles and clearRecommendList
     * return early.
     */
    public RecommendArticleAdapter adapter;
    /**
     * One flag per recommended item, reallocated to the filtered list's size on each response.
     */
    public boolean[] itemVisible = new boolean[0];
    @Inject
    public QPhoto photo;
    @Inject
    public CommentContext pageContext;
    @Inject("long_text_scroll_distance")
    public ValueHolder<Integer> scrollDistance;
    @Inject("COMMENT_HELPER")
    public CommentHelper commentHelper;
    public FrameLayout container;
    public ArticleRecyclerViewScrollBar scrollBar;
    /**
     * Holds the nested RecyclerView and is the header added to the comment list; FragmentCallbacks
     * does nothing while it is still null.
     */
    public FrameLayout placeholderLayout;
    /**
     * Each listener is built once per presenter, so the same instance can later be removed or
     * unregistered.
     */
    public final CommentHelper.CommentActionListener commentListener = new CommentListener(this);
    public final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentCallbacks(this);

    @Override
    public void onBind() {
        if (placeholderLayout == null) {
            this.placeholderLayout = new FrameLayout(getContext());
        }
        // Errors in the lifecycle stream go to the shared error consumer, and the subscription
        // joins the presenter's disposables.
        this.disposables.add(((RxFragment) pageContext).lifecycle().subscribe(new RecommendLifecycleConsumer(this) , Functions.ERROR_CONSUMER));
        // Paired with the removal in onUnbind.
        this.commentHelper.listeners.add(this.commentListener);
    }

    @Override
    public void onCreate() {
        // The fragment callbacks are registered non-recursively, so only fragments of the
        // activity's own manager trigger them; onDestroy undoes both registrations.
        EventBus.getDefault().register(this);
        ((GifshowActivity) getActivity()).getSupportFragmentManager().registerFragmentLifecycleCallbacks(this.fragmentCallbacks, false);
    }

    @Override
    public void onUnbind() {
        this.commentHelper.listeners.remove(this.commentListener);
    }

    public void onRecommendArticles(RecommendArticleResponse response) throws Exception {
        // The llsid is stamped on the list before the adapter check, so it is set even when the
        // response is then ignored.
        FeedLlsidUtils.setLlsid(response.mRecommendArticles, response.getLlsid());
        List<QPhoto> photos = response.mRecommendArticles;
        if(adapter == null) {
            return;
        }
        // Invalid entries are removed from the response list in place: 5 articles of which 2 lack
        // a title leave 3, and itemVisible gets length 3; an empty list clears the section
        // instead.
        if (!CommonUtils.isEmptyCollection(photos)) {
            Iterator<QPhoto> iterator = photos.iterator();
            while (iterator.hasNext()) {
                QPhoto next = iterator.next();
                if (!isValidPhoto(next)) {
                    iterator.remove();
                }
            }
            itemVisible = new boolean[photos.size()];
            adapter.setList(photos, false);
            RecommendArticleAdapter adapter = this.adapter;
            // The change notice covers only the new item count.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            clearRecommendList();
        }
    }

    public void onViewLifecycle(FragmentEvent event) throws Exception {
        // On each view creation, the scroll bar is attached to the comment list and a
        // RecommendScrollListener is added to that list.
        if (event == FragmentEvent.CREATE_VIEW){
            scrollBar.setRecyclerView(((RecyclerFragment)pageContext).getRecyclerView());
            ((RecyclerFragment)pageContext).getRecyclerView().addOnScrollListener(new RecommendScrollListener(this));
        } 
    }

    public void onRecommendError(Throwable response) throws Exception {
        // A failed request empties the section rather than keeping an older list.
        clearRecommendList();
    }

    public final void clearRecommendList() {
        if(adapter == null) {
            return;
        }
        // The recommendations sit in a header of the comment list, so emptying the nested adapter
        // is followed by a refresh of the outer one.
        adapter.setList(new ArrayList(), false);
        // notify the observers of the page's own adapter
        ((RecyclerView.Adapter) ((RecyclerFragment) pageContext).adapter).notifyDataSetChanged();
    }

    @Override
    public void doBindView(View view) {
        ButterKnife.bind(this, view);
        container = view.findViewById(R.id.article_recommend_container);
        scrollBar = view.findViewById(R.id.scroll_view);
    }

    public static boolean isValidPhoto(QPhoto photo) {
        // Every photo must carry an ArticleModel entity; an article is kept only if its title and
        // its author's user name are both non-empty.
        ArticleModel article = photo.getEntity().get(ArticleModel.class);
        if (StringUtils2.isEmpty((CharSequence) article.mTitle)) {
            return false;
        }
        if (StringUtils2.isEmpty((CharSequence) photo.getUserName())) {
            return false;
        }
        return true;
    }

    @Override
    public Object getObjectByTag(String tag) {
        if (tag.equals("injector")){
            return new ArticleRecommendPresenterInjector();
        }
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objects = new HashMap<>();
        if (tag.equals("injector")){
            objects.put(ArticleRecommendPresenter.class, new ArticleRecommendPresenterInjector());
        }else{
            objects.put(ArticleRecommendPresenter.class, null);
        }
        return objects;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        ((GifshowActivity) getActivity()).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(this.fragmentCallbacks);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WebEvent event) {
        if(StringUtils2.equals((CharSequence) "h5_articleLoadComplete", (CharSequence) event.mType)) {
            // The comment fragment is added only once; a repeated load-complete event while it is
            // attached does nothing.
            if(((Fragment) pageContext).isAdded()) {
                return;
            }
            FragmentManagerImpl transaction = (FragmentManagerImpl) ((GifshowActivity) getActivity()).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = transaction.beginTransaction();
            fragmentTransaction.add(R.id.comment_container_id, (Fragment) pageContext, "comment");
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, at the cost of the add not being part of that saved state.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /** A comment added under the article: the list scrolls to it, the first below the recommended articles. */
    public static class CommentListener implements CommentHelper.CommentActionListener {
        private final ArticleRecommendPresenter presenter;

        public CommentListener(ArticleRecommendPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onCommentAdded(QComment comment) {
            RecyclerFragment<?> comments = (RecyclerFragment<?>) presenter.pageContext;
            RecyclerView list = comments.getRecyclerView();
            // The list or the header adapter may not exist yet; the target is the first position
            // after the headers, for example 1 when the placeholder is the only header.
            if (list != null && comments.headerAdapter != null) {
                list.scrollToPosition(comments.headerAdapter.getHeaderCount());
            }
        }
    }

    /**
     * Once the article's comments have their view, the recommended articles go above them (the
     * presenter's placeholder, a header of their list) and are asked for.
     */
    public static class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
        private final ArticleRecommendPresenter presenter;

        public FragmentCallbacks(ArticleRecommendPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            // Every other fragment is ignored, and so is the call until onBind has created the
            // placeholder.
            if (f != presenter.pageContext || presenter.placeholderLayout == null) {
                return;
            }
            // The adapter and nested list are made once; a later view creation reuses them inside
            // the same placeholder.
            if (presenter.adapter == null) {
                presenter.adapter = new RecommendArticleAdapter(presenter);
                RecyclerView list = new RecyclerView(v.getContext());
                list.setLayoutManager(new LinearLayoutManager(v.getContext()));
                list.setAdapter(presenter.adapter);
                presenter.placeholderLayout.addView(list);
            }
            RecyclerFragment<?> comments = (RecyclerFragment<?>) f;
            // The header is checked first so that a recreated view does not get the placeholder
            // twice.
            if (!comments.headerAdapter.containsHeaderView(presenter.placeholderLayout)) {
                comments.headerAdapter.addHeaderView(presenter.placeholderLayout, null);
            }
            // A new request is sent on every view creation of the comment fragment, and its
            // subscription joins the presenter's disposables.
            presenter.disposables.add(ResponseMapper.unwrap(RetrofitInitModule.create(KwaiApiService.class)
                    .recommendArticles(presenter.photo.getPhotoId()))
                    .subscribe(presenter::onRecommendArticles, presenter::onRecommendError));
        }
    }
}
