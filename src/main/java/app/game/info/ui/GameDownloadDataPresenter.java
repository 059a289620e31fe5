/*
 * Keeps the current game's download info in step with app events and asks views to redraw by
 * posting GameEvents on EventBus. It hears game status, download task, follow, result and
 * download-cache events, plus game selections from two injected listener lists. Every path except
 * the follow event ends by posting GameEvent(3, gameId) for the game in the shared
 * GameDetailModel. Status and task events post after a one-second delay on the main handler. A
 * successful ResultEvent first fetches fresh download info and writes its URL into detailInfo.
 * onBind registers and adds the listener to both lists; onUnbind reverses both.
 */
package app.game.info.ui;

import com.kwai.game.core.combus.download.event.ZtGameDownloadCacheEvent;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.rx.ErrorConsumer;
import j.a.a.l3.a.AnimatorUtils;
import j.a.a.s3.ResultEvent;
import app.reco.tag.follow.FollowEvent;
import j.a.a.v3.d0.GameEvent;
import j.a.a.v3.d0.GameStatusEvent;
import app.gamecenter.detail.model.GameDetailModel;
import app.gamecenter.detail.model.GameDetailModel.GameDetailState;
import app.game.detail.GameSelectionRegistry.GameSelectionListener;
import app.core.utility.Logger;
import app.utility.StringUtils2;
import app.utility.ThreadUtils;
import net.jaldazo.ThreadPools;
import com.yxcorp.gifshow.task.event.TaskEvent;
import mvps.presenter.PresenterManager;
import app.inject.InjectorProvider;
import app.inject.ValueHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import app.gamecenter.api.GameInfoResponse;
import app.network.response.ApiResult;
import io.reactivex.functions.Consumer;

public class GameDownloadDataPresenter extends PresenterManager implements InjectorProvider {
    /**
     * One instance is added to both selection lists, so onUnbind removes the same object from
     * each.
     */
    public GameSelectionListener selectListener = new SelectionListener(this);

    @Inject
    public GameDetailModel model;
    @Inject("GAME_ITEM_SELECTED_BY_VERTICAL")
    public List<GameSelectionListener> verticalSelectListeners;
    @Inject("GAME_ITEM_SELECTED_LISTENER")
    public List<GameSelectionListener> selectListeners;
    /**
     * This presenter's page index, compared with FollowEvent.page; it is unboxed there, so it must
     * hold a value.
     */
    @Inject("GAME_PHOTO_PAGE")
    public ValueHolder<Integer> pageIndex;

    @Override // j.r0.a.g.d.PresenterManager
    public void onBind() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The contains checks keep a repeated onBind from adding the listener twice to either
        // list.
        if (!selectListeners.contains(selectListener)) {
            selectListeners.add(selectListener);
        }
        if (!verticalSelectListeners.contains(selectListener)) {
            verticalSelectListeners.add(selectListener);
        }
    }

    @Override // j.r0.a.g.d.PresenterManager
    public void onUnbind() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        selectListeners.remove(selectListener);
        verticalSelectListeners.remove(selectListener);
    }

    /**
     * idField names the id key. E.g. buildParams("gameId") for game "g1" on photo "p9" gives
     * {"gameId":"g1","photoid":"p9"}.
     */
    public final JSONObject buildParams(String idField) {
        JSONObject json = new JSONObject();
        try {
            if (model.state != null) {
                json.put(idField, StringUtils2.emptyIfNull(model.state.detailInfo.mGameId));
            }
            if (model.photo != null) {
                json.put("photoid", model.photo.getId());
            }
        } catch (Exception e) {
            Logger.error("GameDownloadDataPresenter", e);
        }
        return json;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GameStatusEvent event) {
        // State is checked now and checked again in the Runnable, because it may change during the
        // one-second delay.
        if (model.state == null) {
            return;
        }
        StatusEventAction task = new StatusEventAction(this);
        // Each event schedules its own Runnable, so three status events within a second give three
        // delayed GameEvent posts.
        ThreadUtils.mainHandler.postDelayed(task, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskEvent event) {
        if (model.state == null) {
            return;
        }
        TaskEventAction task = new TaskEventAction(this);
        ThreadUtils.mainHandler.postDelayed(task, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        GameDetailState detail = model.state;
        if (detail != null) {
            String gameId = detail.detailInfo.mGameId;
            // Only a follow of this game that came from a different page is copied; events from
            // this same page are skipped.
            if (gameId != null && gameId.equals(event.gameId) && event.page != pageIndex.get().intValue()) {
                // The appointed flag is copied into the shared detail info before GameEvent(2) is
                // posted, so listeners read the new value.
                model.state.detailInfo.mAppointed = event.appointed;
                EventBus.getDefault().post(new GameEvent(2));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultEvent event) {
        if (event != null) {
            GameDetailState detail = model.state;
            // The refetch happens only when the result is SUCCESS and the game is not on the
            // free-traffic CDN.
            if (detail != null && event.result == ResultEvent.Result.SUCCESS && !detail.detailInfo.isFreeTrafficCdn) {
                // The subscription goes into disposables. The answer is handled on
                // trivialScheduler by GameInfoConsumer, and failures go to ErrorConsumer.
                disposables.add(AnimatorUtils.getService().getGameDownloadInfo(buildParams("gameId").toString())
                    .observeOn(ThreadPools.trivialScheduler)
                    .subscribe(new GameInfoConsumer(this), new ErrorConsumer()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZtGameDownloadCacheEvent event) {
        GameDetailState detail = model.state;
        // Only a cached download whose game id equals the current game's id triggers a redraw.
        if (detail != null && detail.detailInfo != null && event.downloadInfo != null && event.downloadInfo.getGameId() != null && event.downloadInfo.getGameId().equals(model.state.detailInfo.mGameId)) {
            EventBus.getDefault().post(new GameEvent(3, event.downloadInfo.getGameId()));
        }
    }

    @Override // j.r0.b.c.a.InjectorProvider
    public Object getObjectByTag(String tag) {
        // Only the tag "injector" yields a new injector; any other tag gives null.
        if (tag.equals("injector")) {
            return new GameDownloadDataPresenterInjector();
        }
        return null;
    }

    @Override // j.r0.b.c.a.InjectorProvider
    public Map<Class, Object> getObjectsByTag(String tag) {
        // The map always holds exactly one entry keyed by this class, with a null value for any
        // tag other than "injector".
        HashMap<Class, Object> map = new HashMap<>();
        if (tag.equals("injector")) {
            map.put(GameDownloadDataPresenter.class, new GameDownloadDataPresenterInjector());
        } else {
            map.put(GameDownloadDataPresenter.class, null);
        }
        return map;
    }

    /**
     * The game's fresh download info: its address and size go into the page's game, and its download
     * button is redrawn.
     */
    public static class GameInfoConsumer implements Consumer<ApiResult<GameInfoResponse>> {
        private final GameDownloadDataPresenter presenter;

        public GameInfoConsumer(GameDownloadDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void accept(ApiResult<GameInfoResponse> result) {
            // An answer without game info, or a page that has lost its state or detail info, is
            // ignored.
            if (result.data == null || result.data.gameInfo == null || presenter.model.state == null
                    || presenter.model.state.detailInfo == null) {
                return;
            }
            // Only the download URL is copied from the answer; the post that follows tells the
            // button to redraw with it.
            presenter.model.state.detailInfo.mDownloadUrl = result.data.gameInfo.mDownloadUrl;
            EventBus.getDefault().post(new GameEvent(3, presenter.model.state.detailInfo.mGameId));
        }
    }

    /**
     * A game selected on the video page: its download button follows the newly selected game.
     */
    public static class SelectionListener implements GameSelectionListener {
        private final GameDownloadDataPresenter presenter;

        public SelectionListener(GameDownloadDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSelected(GameDetailModel.GameDetailState state, boolean byPhotoSwitch) {
            // Uses the state passed in, not model.state, and ignores byPhotoSwitch.
            if (state != null && state.detailInfo != null) {
                EventBus.getDefault().post(new GameEvent(3, state.detailInfo.mGameId));
            }
        }
    }

    /**
     * A game's status changed: its download button is redrawn.
     */
    public static class StatusEventAction implements Runnable {
        private final GameDownloadDataPresenter presenter;

        public StatusEventAction(GameDownloadDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            // Runs one second after the status event, so it reads the state as it is at that
            // moment.
            if (presenter.model.state != null && presenter.model.state.detailInfo != null) {
                EventBus.getDefault().post(new GameEvent(3, presenter.model.state.detailInfo.mGameId));
            }
        }
    }

    /**
     * A download task changed: the game's download button is redrawn.
     */
    public static class TaskEventAction implements Runnable {
        private final GameDownloadDataPresenter presenter;

        public TaskEventAction(GameDownloadDataPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void run() {
            // Runs one second after the task event and re-reads the state, as StatusEventAction
            // does.
            if (presenter.model.state != null && presenter.model.state.detailInfo != null) {
                EventBus.getDefault().post(new GameEvent(3, presenter.model.state.detailInfo.mGameId));
            }
        }
    }
}
