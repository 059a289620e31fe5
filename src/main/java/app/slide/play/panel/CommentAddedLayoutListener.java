package app.slide.play.panel;

import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

/**
 * Once the panel's list has laid out the comment just added, scrolls it to the top, the new
 * comment showing below the panel's offset.
 */
public class CommentAddedLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoListOffsetPresenter presenter;
    public final CustomRecyclerView recyclerView;

    public CommentAddedLayoutListener(PhotoListOffsetPresenter presenter, CustomRecyclerView recyclerView) {
        this.presenter = presenter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, presenter.offsetHeight);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }
}
