package app.gamecenter.homepage;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A game detail page's list scroll listener. The page's download bar, the one button for its game,
 * stays shown however the list is scrolled.
 */
public class DetailScrollListener extends RecyclerView.OnScrollListener {
    public final GameDetailFragment fragment;

    public DetailScrollListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }
}
