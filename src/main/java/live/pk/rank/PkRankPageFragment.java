/*
 * Shows one rank list type as a paged recycler list. The type, live stream id and author id come
 * from arguments built by newArguments and read back in onCreate. RankPageList requests each page
 * from the PK rank API, continuing from the last page's cursor. RankAdapter inflates each row with
 * a PkRankItemPresenter, and RankTipsHelper handles the loading, empty and failure tips.
 */
package live.pk.rank;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.page.PageTipsHelper;
import app.page.RecyclerPageAdapter;
import app.page.tab.RecyclerFragment;
import j.a.a.paging.PagedList;
import app.inject.InjectorProvider;
import live.pk.match.model.PkRankListItem;

import java.util.Map;

import javax.annotation.Nonnull;

public class PkRankPageFragment extends RecyclerFragment<PkRankListItem> implements InjectorProvider {
    public String liveStreamId;
    public long authorId;
    public int playListType = 1;
    @Nonnull
    public PkRankPageFragment.RankConfig pkRankConfig;

    public static Bundle newArguments(String liveStreamId, long anchorId, int playListType) {
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate.
        bundle.putString("ARG_LIVE_STREAM_ID", liveStreamId);
        bundle.putLong("ARG_KEY_AUTHOR_ID", anchorId);
        bundle.putInt("ARG_PLAY_LIST_TYPE", playListType);
        return bundle;
    }

    @Override
    public PageTipsHelper onCreateTipsHelper() {
        return new PkRankPageFragment.RankTipsHelper(this, this);
    }

    @Override
    public PagedList<?, PkRankListItem> onCreatePageList() {
        return new PkRankPageFragment.RankPageList(this);
    }

    @Override
    public RecyclerPageAdapter<PkRankListItem> onCreateAdapter() {
        return new PkRankPageFragment.RankAdapter(this);
    }

    @Override
    public int getLayoutResId() {
        return 2131495402;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the fields keep their defaults: a null stream id, author id 0 and list
        // type 1.
        if (this.getArguments() != null) {
            this.liveStreamId = this.getArguments().getString("ARG_LIVE_STREAM_ID");
            this.authorId = this.getArguments().getLong("ARG_KEY_AUTHOR_ID");
            this.playListType = this.getArguments().getInt("ARG_PLAY_LIST_TYPE");
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canClose() {
        return false;
    }

    @Override
    public Object getObjectByTag(String tag) {
        return null;
    }

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> map = super.getObjectsByTag(tag);
        // Adds this fragment's class as a key with a null value to the parent's map.
        map.put(PkRankPageFragment.class, null);
        return map;
    }

    /** The rank list's settings. */
    public static class RankConfig {
        public int pageSize = 20;
    }

    /** The rank page's tips: loading, empty and failure over the list. */
    public static class RankTipsHelper extends PageTipsHelper {
        public RankTipsHelper(PkRankPageFragment fragment, PkRankPageFragment host) {
            super(fragment);
        }
    }

    /** The rank list of the page's type, a page at a time. */
    public static class RankPageList extends j.a.a.paging.PagedListLoader<live.pk.match.model.PkRankListResponse, PkRankListItem> {
        public final PkRankPageFragment fragment;

        public RankPageList(PkRankPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public io.reactivex.Observable<live.pk.match.model.PkRankListResponse> createRequest() {
            live.pk.match.model.PkRankListResponse last = getCurrentPage();
            // A refresh or the first load sends an empty cursor, while later pages continue from
            // the last response's mCursor. For example, the first request uses "", and the next
            // uses the cursor that first response returned.
            String cursor = isRefreshing() || last == null ? "" : last.mCursor;
            return app.network.ResponseMapper.unwrap(live.pk.api.PkRankApi.get()
                    .getRankList(fragment.liveStreamId, fragment.authorId, fragment.playListType, cursor));
        }
    }

    /** The rank rows. */
    public static class RankAdapter extends RecyclerPageAdapter<PkRankListItem> {
        public final PkRankPageFragment fragment;

        public RankAdapter(PkRankPageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public app.page.PresenterViewHolder createHolder(android.view.ViewGroup parent, int viewType) {
            android.view.View view = android.view.LayoutInflater.from(parent.getContext())
                    .inflate(com.smile.gifmaker.R.layout.live_pk_rank_item, parent, false);
            // Each row gets its own PkRankItemPresenter; viewType is not used, so all rows share
            // one layout.
            return new app.page.PresenterViewHolder(view, new live.pk.rank.PkRankItemPresenter());
        }
    }
}
