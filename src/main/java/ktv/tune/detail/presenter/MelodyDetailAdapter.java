/*
 * Binds a song page's list. getItemViewType gives a MelodyItemModel the player type, and
 * createHolder pairs that with the player layout and MelodyPlayerPresenter. Any other item gets
 * the chorus layout with ChorusCountPresenter. On each bind the base's config is rewrapped in an
 * ItemContext that also carries the owning fragment, and the fragment and the position are added
 * as tagged extras.
 */
package ktv.tune.detail.presenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.smile.gifmaker.R;

import java.util.ArrayList;

import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.BaseFragment;
import ktv.tune.chorus.presenter.ChorusCountPresenter;
import ktv.tune.model.MelodyItemModel;

/**
 * A song's page: the song's player first (a MelodyItemModel), then its choruses. Each item is
 * bound with its ItemContext, the page (FRAGMENT) and its position (ADAPTER_POSITION).
 */
public class MelodyDetailAdapter extends RecyclerPageAdapter<Object> {
    public static final int TYPE_PLAYER = 0;
    public static final int TYPE_CHORUS = 1;

    /** Where a song page's item is shown. */
    public static class ItemContext extends PresenterViewHolder.PagerConfig {
        public BaseFragment fragment;
    }

    public final BaseFragment fragment;

    public MelodyDetailAdapter(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a MelodyItemModel gets the chorus type, whatever its class.
        return getItem(position) instanceof MelodyItemModel ? TYPE_PLAYER : TYPE_CHORUS;
    }

    @Override
    public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PLAYER) {
            return new PresenterViewHolder(inflater.inflate(R.layout.melody_player_item, parent, false), new MelodyPlayerPresenter());
        }
        return new PresenterViewHolder(inflater.inflate(R.layout.melody_chorus_item, parent, false), new ChorusCountPresenter());
    }

    @Override
    public PresenterViewHolder.PagerConfig onBindExtras(PresenterViewHolder.PagerConfig config) {
        // Copies the host, list, position, extras and payloads of the given config, so presenters
        // that expect an ItemContext still see them, along with the fragment.
        ItemContext context = new ItemContext();
        context.pageHost = config.pageHost;
        context.pageList = config.pageList;
        context.position = config.position;
        context.extras = config.extras;
        context.payloads = config.payloads;
        context.fragment = fragment;
        return context;
    }

    @Override
    public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
        // A fresh list is built on every call, so each bind carries the position it was bound at,
        // wrapped in a ValueHolder.
        ArrayList<Object> extras = new ArrayList<>();
        extras.add(new TaggedObject("FRAGMENT", fragment));
        extras.add(new TaggedObject("ADAPTER_POSITION", new ValueHolder<>(position)));
        return extras;
    }
}
