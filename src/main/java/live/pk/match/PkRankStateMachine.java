package live.pk.match;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.post.statemachine.State;

/**
 * The anchor's PK rank game: idle; matching once a match is asked for (message 1, arg1 the
 * milliseconds the match may take, then idle again); ongoing while scores come (5, arg1 the
 * milliseconds until its vote end is waited for); ended by an end (6, or 7 for end reason 1) or by
 * that wait running out (8); a stop (9: arg1 3 the match cancelled, 6 the game ended by force) goes
 * back to idle. The listener hears each change. Runs on the main thread once started.
 */
public class PkRankStateMachine extends Handler {
    public static final int MSG_MATCH_TIMEOUT = 2;
    public static final int MSG_VOTE_END_TIMEOUT = 8;

    /** Hears the machine move to a state, with the message that moved it. */
    public interface Listener {
        void onStateChanged(State state, Message message);
    }

    public final Listener listener;
    public final State idleState = new State("idle");
    public final State matchingState = new State("matching");
    public final State ongoingState = new State("ongoing");
    public final State endState = new State("end");
    public State currentState;

    public PkRankStateMachine(Listener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    public void start() {
        currentState = idleState;
        idleState.enter();
    }

    /** The state the machine is in; asking before it started is an error. */
    public State getCurrentState() {
        if (currentState == null) {
            throw new IllegalStateException("PkRankStateMachine not started");
        }
        return currentState;
    }

    public Message obtainFullMessage(int what, int arg1, int arg2, Object obj) {
        return obtainMessage(what, arg1, arg2, obj);
    }

    public Message obtainArgsMessage(int what, int arg1, int arg2) {
        return obtainMessage(what, arg1, arg2);
    }

    public void transitionTo(State state, Message message) {
        currentState.exit();
        currentState = state;
        state.enter();
        listener.onStateChanged(state, message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                removeMessages(MSG_MATCH_TIMEOUT);
                transitionTo(matchingState, message);
                sendEmptyMessageDelayed(MSG_MATCH_TIMEOUT, Math.max(0, message.arg1));
                break;
            case MSG_MATCH_TIMEOUT:
                if (currentState == matchingState) {
                    transitionTo(idleState, message);
                }
                break;
            case 5:
                removeMessages(MSG_MATCH_TIMEOUT);
                removeMessages(MSG_VOTE_END_TIMEOUT);
                transitionTo(ongoingState, message);
                sendEmptyMessageDelayed(MSG_VOTE_END_TIMEOUT, Math.max(0, message.arg1));
                break;
            case 6:
            case 7:
            case MSG_VOTE_END_TIMEOUT:
                if (currentState == ongoingState) {
                    removeMessages(MSG_VOTE_END_TIMEOUT);
                    transitionTo(endState, message);
                }
                break;
            case 9:
                removeMessages(MSG_MATCH_TIMEOUT);
                removeMessages(MSG_VOTE_END_TIMEOUT);
                transitionTo(idleState, message);
                break;
            default:
                break;
        }
    }
}
