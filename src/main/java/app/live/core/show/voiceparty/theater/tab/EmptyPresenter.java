package app.live.core.show.voiceparty.theater.tab;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;

import app.gate.EmptyState;
import app.page.TipsHelper;
import app.page.tab.RecyclerFragment;
import app.tips.EmptyStateBinder;

/**
 * The tips of a theater list: its empty tip shows the page's own icon and text.
 */
public class EmptyPresenter extends TipsHelper {
    public final int iconRes;
    public final CharSequence emptyText;
    /** Whether the empty tip shows at all. */
    public final boolean showEmpty;

    public EmptyPresenter(RecyclerFragment<?> fragment, int iconRes, CharSequence emptyText, boolean showEmpty) {
        super(fragment);
        this.iconRes = iconRes;
        this.emptyText = emptyText;
        this.showEmpty = showEmpty;
    }

    @Override
    public void showEmpty() {
        if (!showEmpty) {
            return;
        }
        KwaiEmptyStateView.Builder builder = KwaiEmptyStateView.builder();
        builder.iconRes = iconRes;
        builder.description = emptyText;
        EmptyStateBinder.show(fragment.getRecyclerView(), EmptyState.EMPTY, builder);
    }
}
