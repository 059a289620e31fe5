/*
 * Lists a game's anchor ranking. The game info comes from the "parcels_game_info" argument, the
 * request uses its id, and AnchorRankAdapter draws the rows with the page's utm source.
 */
package gamezone.detail.videotab;

import com.kuaishou.gamezone.model.response.GzoneAnchorRankResponse;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import org.parceler.Parcels;

import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.GameZoneBaseListFragment;
import app.gamezone.rank.item.AnchorRankAdapter;
import app.network.ResponseMapper;
import app.page.RecyclerPageAdapter;
import io.reactivex.Observable;
import j.a.a.paging.PagedList;
import j.a.a.paging.PagedListLoader;

/**
 * A game's anchor rank tab: its hot anchors, the most popular first.
 */
public class AnchorRankFragment extends GameZoneBaseListFragment<GzoneAnchorRankResponse.UserInfo> {
    public GameZoneModels.GameInfo gameInfo;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments gameInfo stays null.
        if (getArguments() != null) {
            gameInfo = Parcels.unwrap(getArguments().getParcelable("parcels_game_info"));
        }
    }

    @Override
    public PagedList<?, GzoneAnchorRankResponse.UserInfo> onCreatePageList() {
        return new PagedListLoader<GzoneAnchorRankResponse, GzoneAnchorRankResponse.UserInfo>() {
            @Override
            public Observable<GzoneAnchorRankResponse> createRequest() {
                // A missing game info sends an empty id instead of null. No cursor is passed, so
                // each load asks for the whole list.
                return ResponseMapper.unwrap(GameZoneRouter.getApi().getAnchorRank(gameInfo == null ? "" : gameInfo.mGameId));
            }
        };
    }

    @Override
    public RecyclerPageAdapter<GzoneAnchorRankResponse.UserInfo> onCreateAdapter() {
        return new AnchorRankAdapter(getUtmSource());
    }
}
