/*
 * Shows or hides a "no more" footer on the follow feeds list as its page list changes. It observes
 * the fragment's page list between bind and unbind, and each data change reruns updateFooter,
 * which builds the footer text view once and adds it only when the list has items and no further
 * pages, removing it otherwise. The presenter also hands out a field injector for its own class.
 */
package app.main.client.follow.feeds.footer;

import android.view.Gravity;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.follow.feeds.FollowFeedsFragment;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.post.ResourceHelper;
import j.a.a.paging.ListStateListener;
import mvps.presenter.PresenterManager;

/**
 * The follow feeds' footer: once the followed users' works are all loaded (no more pages), the end
 * of the list says so under the last card; a list that can load more, or an empty one, has none.
 */
public class FeedsFooterPresenter extends PresenterManager implements app.inject.InjectorProvider {
    @Inject
    public FollowFeedsFragment fragment;
    /**
     * Created lazily on the first update and reused, so add and remove always act on the same view
     * instance.
     */
    public TextView noMoreView;

    public final ListStateListener<Object> listListener = new ListStateListener<Object>() {
        @Override
        public void onDataChanged(boolean includingFirst, boolean fromCache) {
            updateFooter();
        }
    };

    @Override
    public void onBind() {
        fragment.getPageList().addObserver(listListener);
        updateFooter();
    }

    @Override
    public void onUnbind() {
        fragment.getPageList().removeObserver(listListener);
    }

    public void updateFooter() {
        HeaderFooterAdapter footers = fragment.getHeaderAdapter();
        // Without the header/footer adapter there is nowhere to put the footer, so the update is
        // skipped.
        if (footers == null) {
            return;
        }
        if (noMoreView == null) {
            noMoreView = new TextView(fragment.getContext());
            noMoreView.setId(R.id.follow_feeds_no_more);
            noMoreView.setGravity(Gravity.CENTER);
            noMoreView.setPadding(0, ResourceHelper.dpToPx(16.0f), 0, ResourceHelper.dpToPx(16.0f));
            noMoreView.setText(R.string.follow_feeds_no_more);
        }
        // An empty list gets no footer even when the server reports no more pages.
        boolean allLoaded = !fragment.getPageList().isEmpty() && !fragment.getPageList().hasMore();
        // The containsFooter checks keep the view from being added twice or removed when it is
        // absent.
        if (allLoaded && !footers.footerAdapter.containsFooter(noMoreView)) {
            footers.addFooter(noMoreView, null);
        } else if (!allLoaded && footers.footerAdapter.containsFooter(noMoreView)) {
            footers.removeFooter(noMoreView);
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new app.inject.FieldInjector() : null;
    }

    @Override
    public java.util.Map<Class, Object> getObjectsByTag(String tag) {
        java.util.Map<Class, Object> map = new java.util.HashMap<>();
        map.put(FeedsFooterPresenter.class, getObjectByTag(tag));
        return map;
    }
}
