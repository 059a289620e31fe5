package live.pk.match;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.kuaishou.livestream.message.nano.LivePkMessages;

import app.post.statemachine.State;

/**
 * The audience's PK rank game: idle until a score comes (message 5, arg1 the milliseconds until its
 * vote end is waited for), ongoing until an end comes (6, or 7 for end reason 1) or that wait runs
 * out (8), then ended. Runs on the main thread.
 */
public class AudienceStateMachine extends Handler {
    public static final int MSG_TIMEOUT = 8;

    /** Hears the game's scores and its end. */
    public interface Listener {
        void onScore(LivePkMessages.SCPkRankGameScore score, long voteEndInMillis);

        /** what: 6 ended, 7 ended for reason 1, 8 no end came in time (score null). */
        void onEnd(LivePkMessages.SCPkRankGameScore score, int what);
    }

    public final Listener listener;
    public final State idleState = new State("idle");
    public final State ongoingState = new State("ongoing");
    public final State endState = new State("end");
    public State currentState = idleState;

    public AudienceStateMachine(Listener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public Message obtainFullMessage(int what, int arg1, int arg2, Object obj) {
        return obtainMessage(what, arg1, arg2, obj);
    }

    public State getCurrentState() {
        return currentState;
    }

    public void transitionTo(State state) {
        currentState.exit();
        currentState = state;
        state.enter();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                removeMessages(MSG_TIMEOUT);
                transitionTo(ongoingState);
                listener.onScore((LivePkMessages.SCPkRankGameScore) message.obj, message.arg1);
                sendEmptyMessageDelayed(MSG_TIMEOUT, Math.max(0, message.arg1));
                break;
            case 6:
            case 7:
            case MSG_TIMEOUT:
                if (currentState == ongoingState) {
                    removeMessages(MSG_TIMEOUT);
                    transitionTo(endState);
                    listener.onEnd((LivePkMessages.SCPkRankGameScore) message.obj, message.what);
                }
                break;
            default:
                break;
        }
    }
}
