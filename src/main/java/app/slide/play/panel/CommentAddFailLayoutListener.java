package app.slide.play.panel;

import android.view.ViewTreeObserver;

import com.yxcorp.gifshow.recycler.widget.CustomRecyclerView;

/**
 * Once the panel's list has laid out again without the comment that failed, shows its top again.
 */
public class CommentAddFailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PhotoListOffsetPresenter presenter;
    public final CustomRecyclerView recyclerView;

    public CommentAddFailLayoutListener(PhotoListOffsetPresenter presenter, CustomRecyclerView recyclerView) {
        this.presenter = presenter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onGlobalLayout() {
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        recyclerView.scrollToPosition(0);
    }
}
