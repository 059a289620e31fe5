package app.detail.interact;

import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.mix.QComment;

import app.comment.CommentHelper;
import app.page.tab.RecyclerFragment;

/** A comment added under the article: the list scrolls to it, the first below the recommended articles. */
public class ArticleRecommendPresenter$CommentListener implements CommentHelper.CommentActionListener {
    private final ArticleRecommendPresenter presenter;

    public ArticleRecommendPresenter$CommentListener(ArticleRecommendPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCommentAdded(QComment comment) {
        RecyclerFragment<?> comments = (RecyclerFragment<?>) presenter.pageContext;
        RecyclerView list = comments.getRecyclerView();
        if (list != null && comments.headerAdapter != null) {
            list.scrollToPosition(comments.headerAdapter.getHeaderCount());
        }
    }
}
