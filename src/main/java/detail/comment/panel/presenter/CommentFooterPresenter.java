/*
 * Adds a footer under the comment list once the page list has items and no more pages, and removes
 * it otherwise. onBind inflates the footer, registers this presenter as a list listener and
 * updates; each finished load updates again; onUnbind unregisters.
 */
package detail.comment.panel.presenter;

import android.view.View;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.comment.context.CommentContext;
import app.common.core.recycler.adapter.HeaderFooterAdapter;
import app.home.permission.ViewInflater;
import app.inject.FieldInjector;
import j.a.a.paging.ListStateListener;
import mvps.presenter.PresenterManager;

/** Under the last comment: "no more comments", once the whole list has loaded. */
public class CommentFooterPresenter extends PresenterManager implements ListStateListener<Object> {
    @Inject
    public CommentContext fragment;
    public View footer;

    @Override
    public void onBind() {
        // Inflated only on the first bind, so later binds reuse the same view and containsFooter
        // can match it.
        if (footer == null) {
            footer = ViewInflater.inflate(fragment.getRecyclerView(), R.layout.comment_list_footer);
        }
        if (fragment.getPageList() != null) {
            fragment.getPageList().addListener(this);
        }
        update();
    }

    @Override
    public void onUnbind() {
        if (fragment.getPageList() != null) {
            fragment.getPageList().removeListener(this);
        }
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        update();
    }

    private void update() {
        if (fragment.getPageList() != null) {
            // An empty list never counts as ended, so an empty panel gets no footer; five items
            // with hasMore false gives end true.
            boolean end = !fragment.getPageList().isEmpty() && !fragment.getPageList().hasMore();
            HeaderFooterAdapter list = fragment.getHeaderAdapter();
            // The containsFooter check keeps repeated loads from adding the footer twice.
            if (end && !list.footerAdapter.containsFooter(footer)) {
                list.addFooter(footer, null);
            } else if (!end) {
                list.removeFooter(footer);
            }
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields an object, a new FieldInjector on each call; any other
        // tag gives null.
        return tag.equals("injector") ? new FieldInjector() : null;
    }
}
