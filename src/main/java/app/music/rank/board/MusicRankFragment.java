package app.music.rank.board;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.smile.gifmaker.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.inject.TaggedObject;
import app.inject.ValueHolder;
import app.model.CameraContext;
import app.music.rank.event.CameraEvent;
import app.music.rank.listener.RankListener;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import mvps.presenter.PresenterManager;

/**
 * A music rank board: the songs of a rank (its arguments' "rankId": 1 the songs shot most, 2 the
 * songs sung most), one a row with its photos, its play and its camera or sing buttons. Once the
 * songs are in and shown, the rank is told it is in view: the first row of rank 1 plays, unless the
 * rank was already the board's target when bound (its "targetRankId").
 */
public class MusicRankFragment extends RecyclerFragment<CameraContext> implements RankListener {
    public static final String KEY_RANK_ID = "rankId";
    public static final String KEY_TARGET_RANK_ID = "targetRankId";

    /** The rows bound now. */
    public final Set<MusicRankPresenter> rows = new LinkedHashSet<>();

    public long getRankId() {
        return getArguments() != null ? getArguments().getLong(KEY_RANK_ID, 1L) : 1L;
    }

    @Override
    public PagedList<?, CameraContext> onCreatePageList() {
        return new MusicRankPageList(getRankId());
    }

    @Override
    public RecyclerPageAdapter<CameraContext> onCreateAdapter() {
        return new RankAdapter();
    }

    @Override
    public List<Object> getInjectObjects() {
        List<Object> objects = super.getInjectObjects();
        objects.add(new TaggedObject("MUSIC_RANK_KEY_RANK_ID", getRankId()));
        if (getArguments() != null && getArguments().containsKey(KEY_TARGET_RANK_ID)) {
            objects.add(new TaggedObject("MUSIC_RANK_KEY_TARGET_RANK_ID", getArguments().getLong(KEY_TARGET_RANK_ID)));
        }
        return objects;
    }

    @Override
    public void onFinishLoading(boolean firstPage, boolean fromCache) {
        super.onFinishLoading(firstPage, fromCache);
        // told once the rows are laid out and bound
        if (firstPage) {
            getRecyclerView().post(() -> EventBus.getDefault().post(new CameraEvent(getRankId())));
        }
    }

    @Override
    public void onRankBind(MusicRankPresenter presenter) {
        rows.add(presenter);
    }

    @Override
    public void onRankUnbind(MusicRankPresenter presenter) {
        rows.remove(presenter);
    }

    /** The rows of the board, each with its position as "ADAPTER_POSITION". */
    public class RankAdapter extends RecyclerPageAdapter<CameraContext> {
        @Override
        public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.music_rank_item, parent, false);
            PresenterManager presenter = new MusicRankPresenter();
            presenter.add(new CameraPresenter());
            return new PresenterViewHolder(view, presenter);
        }

        @Override
        public ArrayList<Object> getExtraItems(int position, PresenterViewHolder holder) {
            ArrayList<Object> extras = new ArrayList<>(getInjectObjects());
            extras.add(new TaggedObject("ADAPTER_POSITION", new ValueHolder<>(position)));
            return extras;
        }
    }
}
