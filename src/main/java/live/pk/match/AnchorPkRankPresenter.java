package live.pk.match;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import app.post.statemachine.State;
import live.config.ConfigHolder;
import live.config.startup.LiveStartupConfig;
import live.core.LiveBasicContext;
import live.message.LiveMessageBus;
import livebasic.context.LivePushCallerContext;
import mvps.presenter.PresenterManager;

/**
 * The anchor's PK rank game on the push page: the room's score messages go through a
 * PkRankGameController; while a game is on its time left shows, counting down, then that it ended.
 */
public class AnchorPkRankPresenter extends PresenterManager implements PkRankGameController.Listener {
    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext host;
    @Inject
    public LivePushCallerContext liveContext;
    public LiveMessageBus eventBus;
    public PkRankGameController controller;
    public TextView gameView;

    /** The presenter's side of the game: its push page's clock. */
    public static class GameCallbacks implements PkRankGameController.Callbacks {
        public final AnchorPkRankPresenter presenter;

        public GameCallbacks(AnchorPkRankPresenter presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public Object getObjectByTag(String tag) {
        return "injector".equals(tag) ? new FieldInjector() : null;
    }

    @Override
    public void doBindView(View rootView) {
        gameView = rootView.findViewById(R.id.live_pk_rank_game_view);
    }

    @Override
    public void onBind() {
        eventBus = new LiveMessageBus(host.getMessageDispatcher());
        PkRankGameState state = new PkRankGameState();
        state.config = ConfigHolder.getConfig(LiveStartupConfig.PkRankSettings.class);
        controller = new PkRankGameController(host, this, eventBus, new GameCallbacks(this), state);
    }

    @Override
    public void onGameStateChanged(State state, PkRankGameState game) {
        gameView.removeCallbacks(clock);
        if (state == controller.stateMachine.ongoingState) {
            deadline = game.pkInfo.deadline;
            clock.run();
            gameView.setVisibility(View.VISIBLE);
        } else if (state == controller.stateMachine.endState) {
            gameView.setText(R.string.live_pk_rank_game_ended);
        } else {
            gameView.setVisibility(View.GONE);
        }
    }

    /** The game's end on the server's clock. */
    public long deadline;

    /** Shows the time left, again each second until the game's end. */
    public final Runnable clock = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, deadline - liveContext.serverClock.currentTimeMillis()) / 1000;
            gameView.setText(getContext().getString(R.string.live_pk_rank_game_left, left / 60, left % 60));
            if (left > 0) {
                gameView.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public void onUnbind() {
        eventBus.unregisterAll();
        controller.stopHeartbeat();
        controller.stateMachine.removeCallbacksAndMessages(null);
        gameView.removeCallbacks(clock);
        gameView.setVisibility(View.GONE);
    }
}
