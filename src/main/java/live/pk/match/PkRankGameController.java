/*
 * Drives the anchor side of a PK rank game through a PkRankStateMachine that the constructor
 * creates and starts. Score messages from the bus and results of the start, cancel and force-end
 * requests become coded machine messages. Scores are also applied to the shared matchState. The
 * machine reports each state change through StateCallback, which hands the new state and
 * matchState to the listener. A score for another pkId is dropped while the machine is in its
 * ongoing state.
 */
package live.pk.match;

import androidx.annotation.Nullable;

import com.kuaishou.client.log.content.packages.nano.ClientContent;
import com.kuaishou.live.core.show.pk.LivePkManager;
import com.kuaishou.livestream.message.nano.LivePkMessages;

import app.feed.util.FeedHelper;
import app.messaging.MessageListener;
import app.network.response.ApiResult;
import app.post.statemachine.State;
import app.serial.FeedGsonConfig;
import app.utility.StringUtils2;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import live.base.api.ApiCallback;
import live.base.api.LiveApi;
import live.config.ConfigHolder;
import live.config.startup.LiveStartupConfig;
import live.core.LiveBasicContext;
import live.message.LiveMessageBus;
import live.pk.anchor.response.PkForceEndResponse;
import live.pk.anchor.response.PkHeartbeatResponse;
import net.jaldazo.ThreadPools;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

public class PkRankGameController {
    @Nonnull
    public LiveBasicContext host;
    public final PkRankGameController.Listener listener;
    public final LiveMessageBus eventBus;
    public PkRankStateMachine.Listener stateListener;
    public PkRankGameController.Callbacks callbacks;
    public PkRankStateMachine stateMachine;
    public final Object lock = this;
    public ClientContent.LiveStreamPackage liveStreamPackage;
    public String liveStreamId;
    public PkRankGameState matchState;
    public Disposable heartbeatDisposable;

    public PkRankGameController(
        @Nonnull LiveBasicContext host,
        PkRankGameController.Listener listener,
        LiveMessageBus eventBus,
        PkRankGameController.Callbacks callbacks,
        PkRankGameState matchState
    ) {
        // Needed before the machine is built, since PkRankStateMachine takes it in its
        // constructor.
        this.stateListener = new PkRankGameController.StateCallback(this);
        this.stateMachine = new PkRankStateMachine(this.stateListener);
        this.host = host;
        this.liveStreamPackage = host.getLiveStreamPackage();
        this.liveStreamId = host.getLiveStreamId();
        this.listener = listener;
        this.eventBus = eventBus;
        this.callbacks = callbacks;
        this.matchState = matchState;
        // Started before the score handler is registered, so no score message can reach a machine
        // that has not started.
        this.stateMachine.start();
        this.eventBus.register(389, LivePkMessages.SCPkRankGameScore.class,
                (MessageListener) message -> onReceivePkRankGameScore((LivePkMessages.SCPkRankGameScore) message));
    }

    /**
     * Emits once after the response's mHeartbeatReportInterval, read as milliseconds.
     */
    public static ObservableSource heartbeatTimer(PkHeartbeatResponse config) throws Exception {
        return Observable.timer(config.mHeartbeatReportInterval, TimeUnit.MILLISECONDS);
    }

    /**
     * Shifts the given source's emissions by a fixed two seconds.
     */
    public static ObservableSource delayRetry(Observable source) throws Exception {
        return source.delay(2L, TimeUnit.SECONDS);
    }

    public static void logPkRankGameScore(String matchInfoJson) throws Exception {
        FeedHelper.logWithParams(PkRankLogTag.ANCHOR_MANAGER, "onReceivePkRankGameScore-log pb to json in async thread", "pb to json", matchInfoJson);
    }

    public static String toJson(LivePkMessages.SCPkRankGameScore pb) throws Exception {
        return FeedGsonConfig.gson.toJson(pb);
    }

    /**
     * Safe to call repeatedly: a null disposable is skipped, and the field is always cleared, so
     * later calls only log.
     */
    public void stopHeartbeat() {
        FeedHelper.log(PkRankLogTag.ANCHOR_MANAGER, "stopHeartbeat");
        if (this.heartbeatDisposable != null) {
            this.heartbeatDisposable.dispose();
        }

        this.heartbeatDisposable = null;
    }

    public void onReceivePkRankGameScore(LivePkMessages.SCPkRankGameScore message) {
        FeedHelper.logWithParams(PkRankLogTag.ANCHOR_MANAGER, "onReceivePkRankGameScore", "isEnd", message.isEnd, "endReason", message.endReason);
        Observable.just(message).map(PkRankGameController::toJson).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.computationScheduler).subscribe(PkRankGameController::logPkRankGameScore);
        // A failure to read the current state is treated as a null state. That counts as not
        // ongoing, so the score is then accepted.
        PkRankStateMachine sm = this.stateMachine;
        State state;
        try {
            state = sm.getCurrentState();
        } catch (Throwable error) {
            state = null;
        }

        boolean onGoing;
        if (state == sm.ongoingState) {
            onGoing = true;
        } else {
            onGoing = false;
        }

        // While a game is ongoing, scores of another PK are ignored.
        if (!onGoing || StringUtils2.equals(this.matchState.pkId, message.pkId)) {
            // matchState is updated before the machine message is sent, so the machine's listener
            // sees the new score.
            this.matchState.onReceiveScore(this.host, message);
            if (message.isEnd) {
                // endReason 1 sends code 7, any other end sends code 6. This mirrors the audience
                // controller.
                if (message.endReason == 1) {
                    this.stateMachine.sendMessage(this.stateMachine.obtainMessage(7, message));
                } else {
                    this.stateMachine.sendMessage(this.stateMachine.obtainMessage(6, message));
                }
            } else {
                LiveStartupConfig.PkRankSettings config = ConfigHolder.getConfig(LiveStartupConfig.PkRankSettings.class);
                // arg1 = deadline + mVoteEndWaitTimeoutMillis - server clock, narrowed to int. For
                // example, deadline 100000, timeout 3000 and clock 95000 give 8000. callbacks must
                // be an AnchorPkRankPresenter.GameCallbacks, or the cast throws.
                this.stateMachine.sendMessage(this.stateMachine.obtainFullMessage(5, (int)(message.deadline + config.mLivePkRankConfig.mVoteEndWaitTimeoutMillis - ((AnchorPkRankPresenter.GameCallbacks) this.callbacks).presenter.liveContext.serverClock.currentTimeMillis()), 0, message));
            }
        }
    }

    public void onForceEndSuccess(PkForceEndResponse result) throws Exception {
        FeedHelper.log(PkRankLogTag.ANCHOR_MANAGER, "forceEnd request success");
        // Code 9 with arg1 6. The same code 9 with arg1 3 follows a cancelled match.
        this.stateMachine.sendMessage(this.stateMachine.obtainArgsMessage(9, 6, 0));
    }

    public void startMatching(@Nullable ApiCallback<ApiResult> callback) {
        FeedHelper.log(PkRankLogTag.ANCHOR_MANAGER, "startMatching");
        // The match type is the PK rank game. Success goes to onStartMatchingSuccess, and failure
        // to MatchingErrorConsumer, which logs and reports to callback when one is given.
        LiveApi.getPkService().startMatch(this.liveStreamId, LivePkManager.MatchType.MATCH_TYPE_PK_RANK_GAME.getTypeValue(), null).subscribe((Consumer<ApiResult>) result -> onStartMatchingSuccess(callback, result), new PkRankGameController.MatchingErrorConsumer(this, callback));
    }

    public void onCancelMatchingSuccess(ApiCallback callback, ApiResult result) throws Exception {
        FeedHelper.log(PkRankLogTag.ANCHOR_MANAGER, "cancelMatching request success");
        // The machine is told before the caller's callback runs. callback may be null.
        this.stateMachine.sendMessage(this.stateMachine.obtainArgsMessage(9, 3, 0));
        if (callback != null) {
            callback.onSuccess(result);
        }

    }

    public void onStartMatchingSuccess(ApiCallback callback, ApiResult result) throws Exception {
        FeedHelper.log(PkRankLogTag.ANCHOR_MANAGER, "startMatching request success");
        // Clearing pkId means that, once the game is ongoing, scores are only accepted when they
        // carry a pkId that equals the cleared value.
        this.matchState.pkId = null;
        this.matchState.pkInfo = null;
        // arg1 carries the configured match timeout in milliseconds, narrowed to int.
        this.stateMachine.sendMessage(this.stateMachine.obtainArgsMessage(1, (int)this.matchState.config.mLivePkRankConfig.mMatchTimeoutMillis, 0));
        if (callback != null) {
            callback.onSuccess(result);
        }

    }

    /** Hears the game move to a state (idle, matching, ongoing, ended). */
    public interface Listener {
        void onGameStateChanged(State state, PkRankGameState game);
    }

    /** The page's side of the game (an AnchorPkRankPresenter.GameCallbacks: its clock). */
    public interface Callbacks {
    }

    /** Hands the state machine's changes to the controller's listener. */
    public static class StateCallback implements PkRankStateMachine.Listener {
        public final PkRankGameController controller;

        public StateCallback(PkRankGameController controller) {
            this.controller = controller;
        }

        @Override
        public void onStateChanged(State state, android.os.Message message) {
            // The Android message that caused the change is not passed on; the listener gets only
            // the state and matchState.
            controller.listener.onGameStateChanged(state, controller.matchState);
        }
    }

    /** A refused match request is logged and told to the caller's callback. */
    public static class MatchingErrorConsumer implements Consumer<Throwable> {
        public final PkRankGameController controller;
        @Nullable
        public final ApiCallback<ApiResult> callback;

        public MatchingErrorConsumer(PkRankGameController controller, @Nullable ApiCallback<ApiResult> callback) {
            this.controller = controller;
            this.callback = callback;
        }

        @Override
        public void accept(Throwable error) {
            FeedHelper.logWithParams(PkRankLogTag.ANCHOR_MANAGER, "startMatching request fail", "error", error.getMessage());
            if (callback != null) {
                callback.onFailure(error);
            }
        }
    }
}
