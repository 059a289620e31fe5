package live.pk.match;

import android.view.View;
import android.widget.TextView;

import com.smile.gifmaker.R;
import com.smile.gifshow.annotation.inject.annotation.Inject;

import app.inject.FieldInjector;
import live.core.LiveBasicContext;
import live.message.LiveMessageBus;
import mvps.presenter.PresenterManager;

/**
 * The audience's PK rank game in the room: the room's score messages go through an
 * AudienceRankController; while a game is on its time left shows, counting down, then that it ended.
 */
public class AudiencePkRankPresenter extends PresenterManager {
    @Inject("LIVE_BASIC_CONTEXT")
    public LiveBasicContext host;
    public final PlayContext playContext = new PlayContext();
    public LiveMessageBus eventBus;
    public AudienceRankController controller;
    public TextView gameView;

    /** The room's play context as the game reads it: the server's clock. */
    public static class PlayContext {
        public LiveBasicContext timeSynchronizer;
    }

    /** Hands the game's scores and end to the presenter. */
    public static class GameListener implements AudienceRankController.Listener {
        public final AudiencePkRankPresenter presenter;

        public GameListener(AudiencePkRankPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onGameScore(PkRankGameState state, long voteEndInMillis) {
            presenter.deadline = state.pkInfo.deadline;
            presenter.gameView.removeCallbacks(presenter.clock);
            presenter.clock.run();
            presenter.gameView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onGameEnd(PkRankGameState state, int what) {
            presenter.gameView.removeCallbacks(presenter.clock);
            presenter.gameView.setText(R.string.live_pk_rank_game_ended);
        }
    }

    /** The game's end on the server's clock. */
    public long deadline;

    /** Shows the time left, again each second until the game's end. */
    public final Runnable clock = new Runnable() {
        @Override
        public void run() {
            long left = Math.max(0, deadline - playContext.timeSynchronizer.getServerTime()) / 1000;
            gameView.setText(getContext().getString(R.string.live_pk_rank_game_left, left / 60, left % 60));
            if (left > 0) {
                gameView.postDelayed(this, 1000);
            }
        }
    };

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
        playContext.timeSynchronizer = host;
        eventBus = new LiveMessageBus(host.getMessageDispatcher());
        controller = new AudienceRankController(host, new PkRankGameState(), eventBus, null, new GameListener(this));
    }

    @Override
    public void onUnbind() {
        eventBus.unregisterAll();
        if (controller.stateMachine != null) {
            controller.stateMachine.removeCallbacksAndMessages(null);
        }
        gameView.removeCallbacks(clock);
        gameView.setVisibility(View.GONE);
    }
}
