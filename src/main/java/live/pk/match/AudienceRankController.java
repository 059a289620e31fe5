/*
 * Turns PK rank score messages from the live message bus into messages for an
 * AudienceStateMachine, and passes the machine's callbacks on to a listener. The constructor
 * registers onReceivePkRankGameScore with the bus. Each score is logged, then sent to the machine,
 * which is created on first use. The machine answers through StateCallback, which folds the score
 * into the shared matchState before handing that state to the listener.
 */
package live.pk.match;

import androidx.annotation.AnyThread;

import com.kuaishou.livestream.message.nano.LivePkMessages;

import app.feed.util.FeedHelper;
import app.messaging.MessageListener;
import app.serial.FeedGsonConfig;
import io.reactivex.Observable;
import live.config.ConfigHolder;
import live.config.startup.LiveStartupConfig;
import live.core.LiveBasicContext;
import live.message.LiveMessageBus;
import net.jaldazo.ThreadPools;

import javax.annotation.Nonnull;

public class AudienceRankController {
    @Nonnull
    public LiveBasicContext host;
    public LiveMessageBus eventBus;
    public AudienceStateMachine.Listener stateListener;
    public AudienceStateMachine stateMachine;
    public final Object lock = this;
    public PkRankGameState matchState;
    public AudienceRankController.Listener listener;
    public AudienceRankController.Callbacks callbacks;

    public AudienceRankController(
        @Nonnull LiveBasicContext host,
        PkRankGameState matchState,
        LiveMessageBus eventBus,
        AudienceRankController.Callbacks callbacks,
        AudienceRankController.Listener listener
    ) {
        // Built first because getStateMachine passes it to the machine, and the machine can be
        // created by the first score message.
        this.stateListener = new AudienceRankController.StateCallback(this);
        this.host = host;
        this.matchState = matchState;
        this.callbacks = callbacks;
        this.listener = listener;
        this.eventBus = eventBus;
        // Registered last, after every field is set, so a score message handled at once finds
        // host, matchState and listener already assigned.
        this.eventBus.register(389, LivePkMessages.SCPkRankGameScore.class,
                (MessageListener) message -> onReceivePkRankGameScore((LivePkMessages.SCPkRankGameScore) message));
    }

    public static void logPkRankGameScore(String matchInfoJson) throws Exception {
        FeedHelper.logWithParams(PkRankLogTag.AUDIENCE_MANAGER, "onReceivePkRankGameScore-log pb to json in async thread", "pb to json", matchInfoJson);
    }

    public static String toJson(LivePkMessages.SCPkRankGameScore pb) throws Exception {
        return FeedGsonConfig.gson.toJson(pb);
    }

    @AnyThread
    public final AudienceStateMachine getStateMachine() {
        // Double-checked creation. Every path that reaches the machine goes through here, so only
        // one instance is built even when two threads race on first use.
        if (this.stateMachine == null) {
            synchronized(AudienceStateMachine.class) {
                if (this.stateMachine == null) {
                    this.stateMachine = new AudienceStateMachine(this.stateListener);
                }
            }
        }

        return this.stateMachine;
    }

    public void onReceivePkRankGameScore(LivePkMessages.SCPkRankGameScore message) {
        FeedHelper.logWithParams(PkRankLogTag.AUDIENCE_MANAGER, "onReceivePkRankGameScore", "isEnd", message.isEnd, "endReason", message.endReason);
        // Gson serialization and the detailed log run on the computation scheduler and are not
        // awaited. The state-machine step below runs without waiting for them.
        Observable.just(message).map(AudienceRankController::toJson).subscribeOn(ThreadPools.computationScheduler).observeOn(ThreadPools.computationScheduler).subscribe(AudienceRankController::logPkRankGameScore);
        // End messages are split by endReason: 1 sends code 7, any other reason sends code 6. Both
        // carry the score message as obj.
        if (message.isEnd) {
            if (message.endReason == 1) {
                this.getStateMachine().sendMessage(this.getStateMachine().obtainMessage(7, message));
            } else {
                this.getStateMachine().sendMessage(this.getStateMachine().obtainMessage(6, message));
            }
        } else {
            LiveStartupConfig.PkRankSettings config = ConfigHolder.getConfig(LiveStartupConfig.PkRankSettings.class);
            // arg1 is the delay until the vote-end wait expires, derived as deadline +
            // mVoteEndWaitTimeoutMillis minus the server time. For example, deadline 100000,
            // timeout 3000 and server time 95000 give 8000. A long-past deadline gives a negative
            // value, and the long is narrowed to int. listener must be an
            // AudiencePkRankPresenter.GameListener, or the cast throws.
            this.getStateMachine().sendMessage(this.getStateMachine().obtainFullMessage(5, (int)(message.deadline + config.mLivePkRankConfig.mVoteEndWaitTimeoutMillis - ((AudiencePkRankPresenter.GameListener) this.listener).presenter.playContext.timeSynchronizer.getServerTime()), 0, message));
        }

    }

    /** Hears the audience's PK rank game: each score and its end. */
    public interface Listener {
        void onGameScore(PkRankGameState state, long voteEndInMillis);

        void onGameEnd(PkRankGameState state, int what);
    }

    /** What the controller's owner offers it. */
    public interface Callbacks {
    }

    /** Keeps the game's state from the state machine's scores and hands them to the listener. */
    public static class StateCallback implements AudienceStateMachine.Listener {
        public final AudienceRankController controller;

        public StateCallback(AudienceRankController controller) {
            this.controller = controller;
        }

        @Override
        public void onScore(LivePkMessages.SCPkRankGameScore score, long voteEndInMillis) {
            controller.matchState.onReceiveScore(controller.host, score);
            controller.listener.onGameScore(controller.matchState, voteEndInMillis);
        }

        @Override
        public void onEnd(LivePkMessages.SCPkRankGameScore score, int what) {
            // An end can arrive with no score. matchState is then left as it was and still passed
            // to the listener.
            if (score != null) {
                controller.matchState.onReceiveScore(controller.host, score);
            }
            controller.listener.onGameEnd(controller.matchState, what);
        }
    }
}
