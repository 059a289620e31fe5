package app.game.module;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the tab's next page of modules when its list nears its end.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final GameModuleFragment fragment;

    public ScrollListener(GameModuleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int[] positions = fragment.getVisiblePositions();
        if (positions != null && positions[1] >= fragment.moduleAdapter.getItemCount() - 2) {
            fragment.dataViewModel.requestModules(true);
        }
    }
}
