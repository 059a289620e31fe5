package j.a.a.detail.comment.editor;

import androidx.recyclerview.widget.RecyclerView;

/** As the comment list scrolls, the fans top tip shows once its count comes into sight. */
public class FansTopScrollListener extends RecyclerView.OnScrollListener {
    private final FansTopTipPresenter presenter;

    public FansTopScrollListener(FansTopTipPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        presenter.showTipIfNeeded();
    }
}
