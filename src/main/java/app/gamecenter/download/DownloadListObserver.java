package app.gamecenter.download;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows the download list's empty state while it has no rows, and hides it once it has some.
 */
public class DownloadListObserver extends RecyclerView.AdapterDataObserver {
    public final GameDownloadListPresenter fragment;

    public DownloadListObserver(GameDownloadListPresenter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged() {
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(fragment.adapter.items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
