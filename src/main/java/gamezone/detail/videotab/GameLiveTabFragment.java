/*
 * Lists a game's live streams page by page in a two-column grid. onCreate reads the game info from
 * the "parcels_game_info" argument, and the page list sends its id and a cursor. Each row is a
 * LiveCardPresenter, which shows the stream's cover and an "anchor: caption" title and, when
 * tapped, opens the stream's live play page inside this app.
 */
package gamezone.detail.videotab;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.android.model.feed.LiveStreamFeed;
import com.kuaishou.gamezone.model.response.GzoneLiveListResponse;
import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;
import com.yxcorp.gifshow.image.KwaiImageView;

import org.parceler.Parcels;

import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.GameZoneBaseListFragment;
import app.home.permission.ViewInflater;
import app.network.ResponseMapper;
import app.page.PresenterViewHolder;
import app.page.RecyclerPageAdapter;
import io.reactivex.Observable;
import j.a.a.paging.PagedList;
import j.a.a.paging.PagedListLoader;
import app.inject.FieldInjector;
import app.inject.InjectorProvider;
import mvps.presenter.PresenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A game's live tab: the game's live streams on now; a tap on one opens its room.
 */
public class GameLiveTabFragment extends GameZoneBaseListFragment<LiveStreamFeed> {
    public GameZoneModels.GameInfo gameInfo;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments gameInfo stays null, and requests then send an empty game id.
        if (getArguments() != null) {
            gameInfo = Parcels.unwrap(getArguments().getParcelable("parcels_game_info"));
        }
    }

    @Override
    public PagedList<?, LiveStreamFeed> onCreatePageList() {
        return new PagedListLoader<GzoneLiveListResponse, LiveStreamFeed>() {
            @Override
            public Observable<GzoneLiveListResponse> createRequest() {
                // A refresh or the first page sends a null cursor; later pages continue from the
                // last page's cursor.
                String cursor = isRefreshing() || getCurrentPage() == null ? null : getCurrentPage().mCursor;
                return ResponseMapper.unwrap(GameZoneRouter.getApi().getGameLives(gameInfo == null ? "" : gameInfo.mGameId, cursor));
            }
        };
    }

    @Override
    public RecyclerPageAdapter<LiveStreamFeed> onCreateAdapter() {
        return new RecyclerPageAdapter<LiveStreamFeed>() {
            @Override
            public PresenterViewHolder createHolder(ViewGroup parent, int viewType) {
                // Each view holder gets its own LiveCardPresenter to bind that row's feed.
                return new PresenterViewHolder(ViewInflater.inflate(parent, R.layout.gzone_live_card_item, false),
                        new LiveCardPresenter());
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, so streams are laid out in pairs.
        return new GridLayoutManager(getContext(), 2);
    }

    /** A live stream's card: its cover, its anchor and caption; a tap opens its room. */
    public static class LiveCardPresenter extends PresenterManager implements InjectorProvider {
        /**
         * The feed of the row being bound, set by injection before onBind.
         */
        @Inject
        public LiveStreamFeed feed;

        @Override
        public Object getObjectByTag(String tag) {
            return tag.equals("injector") ? new FieldInjector() : null;
        }

        @Override
        public Map<Class, Object> getObjectsByTag(String tag) {
            Map<Class, Object> map = new HashMap<>();
            map.put(LiveCardPresenter.class, tag.equals("injector") ? new FieldInjector() : null);
            return map;
        }

        @Override
        public void onBind() {
            // Both views are looked up again on every bind rather than kept in fields.
            KwaiImageView cover = getRootView().findViewById(R.id.gzone_live_cover);
            TextView title = getRootView().findViewById(R.id.gzone_live_title);
            // Runs before any field of the feed is read, and again on each bind.
            feed.afterDeserialize();
            // For example, user "Ann" with caption "Hi" gives "Ann: Hi". No user name gives "Hi",
            // and when both are missing the title is empty.
            title.setText((feed.mUser != null && feed.mUser.mName != null ? feed.mUser.mName + ": " : "")
                    + (feed.mCommonMeta != null && feed.mCommonMeta.mCaption != null ? feed.mCommonMeta.mCaption : ""));
            // Without cover meta the cover is left as it was.
            if (feed.mCoverMeta != null) {
                cover.bindUrls(feed.mCoverMeta.mCoverThumbnailUrls);
            }
            // The URI ends with the feed's id, and setPackage keeps the intent inside this app.
            getRootView().setOnClickListener(v -> getActivity().startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("kwai://live/play/" + feed.getId()))
                            .setPackage(getActivity().getPackageName())));
        }
    }
}
