/*
 * Binds each UserCardModel to a view inflated from the related user item layout, giving each
 * holder its own new SearchRelatedUserPresenter. The extras built for a holder carry the result
 * fragment and the card's search item under the FRAGMENT and SEARCH_ITEM tags, and record the
 * model's index in this list.
 */
package search.related.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;
import com.yxcorp.plugin.search.entity.SearchItem;

import java.util.ArrayList;

import app.inject.TaggedObject;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.search.result.SearchResultFragment;
import search.model.feed.UserCardModel;

/** The users of a related users card, side by side, each with its presenter. */
public class RelatedUserCardAdapter extends RecyclerPageAdapter<UserCardModel> {
    public final SearchResultFragment fragment;
    public final SearchItem item;

    public RelatedUserCardAdapter(SearchResultFragment fragment, SearchItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_related_user_item, parent, false);
        return new PresenterViewHolder(view, new SearchRelatedUserPresenter());
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        // Each time extras are built, the index is written into the model, so its getPosition
        // reports where it sits in this adapter's list.
        getItem(position).mPosition = position;
        ArrayList<Object> extras = new ArrayList<>();
        extras.add(new TaggedObject("FRAGMENT", fragment));
        extras.add(new TaggedObject("SEARCH_ITEM", item));
        return extras;
    }
}
