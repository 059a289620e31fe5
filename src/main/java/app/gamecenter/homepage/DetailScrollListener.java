package app.gamecenter.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a game detail page's download bar once its list is scrolled away from the top.
 */
public class DetailScrollListener extends RecyclerView.OnScrollListener {
    public final GameDetailFragment fragment;
    public int offset;

    public DetailScrollListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        offset = Math.max(0, offset + dy);
        if (fragment.downloadBar != null) {
            fragment.downloadBar.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
