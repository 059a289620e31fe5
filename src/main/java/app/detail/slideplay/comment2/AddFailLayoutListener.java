package app.detail.slideplay.comment2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

/**
 * Once the list has laid out again without the comment that failed, brings the comments' header
 * back under the bars if the list was left scrolled past it.
 */
public class AddFailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CommentLayoutPresenter presenter;
    public final CustomRecyclerView listView;

    public AddFailLayoutListener(CommentLayoutPresenter presenter, CustomRecyclerView listView) {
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
        int top = presenter.offsetTop + presenter.commentOffset;
        if (presenter.location[1] < top) {
            listView.scrollBy(0, presenter.location[1] - top);
        }
    }
}
