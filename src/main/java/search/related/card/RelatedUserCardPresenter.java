/*
 * On bind, builds the card's horizontal user list: a new RelatedUserCardAdapter is made from the
 * injected fragment and search item, filled with the item's related users, and attached. Its
 * injector lookups answer only the injector tag, with a new FieldInjector on each call.
 */
package search.related.card;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.plugin.search.entity.SearchItem;

import java.util.HashMap;
import java.util.Map;

import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import app.search.result.SearchResultFragment;
import mvps.presenter.PresenterManager;

/** A search result's related users card: its users in a row, each a SearchRelatedUserPresenter. */
public class RelatedUserCardPresenter extends PresenterManager implements InjectorProvider {
    /**
     * Both fields are injected by tag; the adapter hands the same two values, under the same tags,
     * to each user's holder.
     */
    @Inject("FRAGMENT")
    public SearchResultFragment fragment;
    @Inject("SEARCH_ITEM")
    public SearchItem item;

    @Override
    public void onBind() {
        RecyclerView users = getRootView().findViewById(R.id.search_related_user_list);
        users.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        RelatedUserCardAdapter adapter = new RelatedUserCardAdapter(fragment, item);
        // A new adapter is made on each bind, so a rebound card shows the current item's related
        // users.
        adapter.setList(item.mRelatedUsers);
        users.setAdapter(adapter);
    }

    @Override
    public Object getObjectByTag(String tag) {
        return tag.equals("injector") ? new FieldInjector() : null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = new HashMap<>();
        // Any other tag still puts this class in the map, mapped to null.
        map.put(RelatedUserCardPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
        return map;
    }
}
