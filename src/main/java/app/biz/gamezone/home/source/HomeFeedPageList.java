/*
 * Loads the game zone's hot feed in pages, for the game in gameInfo or with no game when gameInfo
 * is null, and publishes each loaded page on feedDataSubject. createRequest takes its cursor from
 * the current page. onPageLoaded runs the loader's own handling before any subscriber hears of the
 * page.
 */
package app.biz.gamezone.home.source;

import com.kuaishou.gamezone.home.pagelist.GzoneHomeHotResponse;
import com.kuaishou.gamezone.model.GzoneHomeFeedItem;
import com.yxcorp.gifshow.gamezone.model.GameZoneModels;

import java.util.List;

import app.biz.feed.game.router.GameZoneRouter;
import app.gamezone.FeedConfigHelper;
import app.gamezone.data.config.FeedConfig;
import app.gamezone.home2.GameZoneHomeFeedFragment;
import app.network.ResponseMapper;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;
import j.a.a.paging.PagedListLoader;

/**
 * The game zone's hot feed, page by page (of the game when the page has one); each page that
 * comes is also told to feedDataSubject.
 */
public class HomeFeedPageList extends PagedListLoader<GzoneHomeHotResponse, GzoneHomeFeedItem> {
    public final GameZoneModels.GameInfo gameInfo;
    public final FeedConfig config;
    public final GameZoneHomeFeedFragment fragment;
    /**
     * A PublishSubject gives its subscribers only the pages loaded after they subscribe, and keeps
     * none for late subscribers.
     */
    public final Subject<GzoneHomeHotResponse> feedDataSubject = PublishSubject.create();

    public HomeFeedPageList(GameZoneModels.GameInfo gameInfo, FeedConfig config, GameZoneHomeFeedFragment fragment) {
        this.gameInfo = gameInfo;
        this.config = config;
        this.fragment = fragment;
    }

    @Override
    public Observable<GzoneHomeHotResponse> createRequest() {
        String cursor = isRefreshing() || getCurrentPage() == null ? null : getCurrentPage().mCursor;
        // Without gameInfo the request still goes out, with an empty game id in place of one.
        return ResponseMapper.unwrap(GameZoneRouter.getApi().getHomeHot(gameInfo == null ? "" : gameInfo.mGameId,
                cursor, FeedConfigHelper.getPageSize()));
    }

    @Override
    public void onPageLoaded(GzoneHomeHotResponse page, List<GzoneHomeFeedItem> items) {
        super.onPageLoaded(page, items);
        // This is published after super.onPageLoaded, so the loader's own handling of the page has
        // run before subscribers react to it.
        feedDataSubject.onNext(page);
    }
}
