/*
 * Runs on each data change, and acts only when the fragment's list is empty: it then shows an
 * empty state on the recycler view, whose text depends on the page type. A list with items leaves
 * the view as it is.
 */
package app.base.main.business.profile.loader;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.smile.gifmaker.R;

import app.base.main.recycler.PageLoader;
import app.gate.EmptyState;
import app.page.tab.RecyclerFragment;
import app.tips.EmptyStateBinder;

/** Follows an @-photo page's loads: an empty list says that no photo is shown (type 1) or hidden (2). */
public class PhotoAtPageLoader implements PageLoader {
    public final RecyclerFragment<?> fragment;
    public final String pageType;

    public PhotoAtPageLoader(RecyclerFragment<?> fragment, String pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    @Override
    public void onDataChanged(boolean firstPage, boolean fromCache) {
        if (fragment.isListEmpty()) {
            KwaiEmptyStateView.Builder builder = KwaiEmptyStateView.builder();
            // Any page type other than "1" gets the hidden-photos text, so an unknown type reads
            // as hidden.
            builder.description = fragment.getString("1".equals(pageType) ? R.string.business_photo_at_empty_shown
                    : R.string.business_photo_at_empty_hidden);
            EmptyStateBinder.show(fragment.getRecyclerView(), EmptyState.EMPTY, builder);
        }
    }
}
