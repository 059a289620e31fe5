package app.detail.slideplay.comment2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

/**
 * Once the list has laid out the comment just added, scrolls it so the comments' header sits
 * right under the bars, where the new comment shows first.
 */
public class AddLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CommentLayoutPresenter presenter;
    public final CustomRecyclerView listView;

    public AddLayoutListener(CommentLayoutPresenter presenter, CustomRecyclerView listView) {
        this.presenter = presenter;
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View header = listView.findViewById(presenter.commentViewId);
        if (header == null) {
            return;
        }
        header.getLocationOnScreen(presenter.location);
        listView.scrollBy(0, presenter.location[1] - presenter.offsetTop - presenter.commentOffset);
    }
}
