/*
 * Ends the manager's running check and orders the returned games with the manager's release-time
 * comparison. It then marks each game id as pending and queues that game's download info in that
 * order. A new download starts only when none is current and polling the queue succeeds.
 */
package app.game.appoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.gamecenter.follow.GameFollowHelper;
import app.main.feature.game.network.model.response.AppointGameInfo;
import app.main.feature.game.network.model.response.AppointResponse;
import app.network.response.ApiResult;

/**
 * The appointed games that came out are downloaded one after another, the latest out first.
 */
public class AutoDownloadConsumer implements Consumer<ApiResult<AppointResponse>> {
    public final GameAppointManager manager;
    public final List<String> gameIds;

    public AutoDownloadConsumer(GameAppointManager manager, List<String> gameIds) {
        this.manager = manager;
        this.gameIds = gameIds;
    }

    @Override
    public void accept(ApiResult<AppointResponse> result) {
        // The check counts as finished whatever the response holds, so a later check may run.
        manager.checkingAutoDownload = false;
        // A missing body or game list becomes an empty list: nothing is queued, and only the start
        // check below runs.
        List<AppointGameInfo> games = result.data == null || result.data.games == null ? new ArrayList<>() : result.data.games;
        Collections.sort(games, GameAppointManager::compareByReleaseTime);
        for (AppointGameInfo game : games) {
            manager.pendingGameIds.add(game.mGameId);
            manager.downloadQueue.add(GameFollowHelper.toDownloadInfo(game));
        }
        if (manager.currentDownloadInfo == null && manager.pollNextDownload()) {
            manager.startDownload(manager.currentDownloadInfo);
        }
    }
}
