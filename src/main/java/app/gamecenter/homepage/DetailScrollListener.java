package app.gamecenter.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kwai.game.core.subbus.gamecenter.model.moduledata.ZtGameModuleData;

/**
 * A game detail page's list scroll listener: the page's copy of the streamers' module (its anchor view over the
 * list) stands in for the list's own once that is scrolled away above the list's top, and goes when it is back.
 * The page's download bar, the one button for its game, stays shown however the list is scrolled.
 */
public class DetailScrollListener extends RecyclerView.OnScrollListener {
    public final GameDetailFragment fragment;

    public DetailScrollListener(GameDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int first = recyclerView.getChildCount() == 0 ? RecyclerView.NO_POSITION
                : recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int anchors = RecyclerView.NO_POSITION;
        for (int i = 0; i < fragment.adapter.moduleList.size() && anchors == RecyclerView.NO_POSITION; i++) {
            if (fragment.adapter.moduleList.get(i).type == ZtGameModuleData.TYPE_ANCHORS) {
                anchors = i;
            }
        }
        boolean scrolledAway = anchors != RecyclerView.NO_POSITION && first > anchors;
        fragment.anchorView.setVisibility(scrolledAway && fragment.anchorView.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
