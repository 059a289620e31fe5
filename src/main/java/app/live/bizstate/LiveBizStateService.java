/*
 * Tracks which room states are active and which listeners belong to each state. setActive updates
 * the active set and, only when the set really changes, calls every listener registered for that
 * state with the new value. Listeners are registered per state through addListener, one list per
 * state, and isActive reads the same set that setActive writes.
 */
package app.live.bizstate;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room's business states (a voice party running, ...): which are active, and who listens to
 * the changes of each.
 */
public class LiveBizStateService {
    public interface State {
    }

    public enum StateType implements State {
        VOICE_PARTY
    }

    public interface StateListener {
        void onStateChanged(State state, boolean active);
    }

    public final Set<State> activeStates = new HashSet<>();
    public final Map<State, CopyOnWriteArrayList<StateListener>> listeners = new ConcurrentHashMap<>();

    public void addListener(StateListener listener, State[] states) {
        for (State state : states) {
            // computeIfAbsent creates a state's list on first use, and addIfAbsent keeps a
            // listener registered twice for one state from being called twice.
            listeners.computeIfAbsent(state, key -> new CopyOnWriteArrayList<>()).addIfAbsent(listener);
        }
    }

    public void removeListener(StateListener listener, State[] states) {
        for (State state : states) {
            CopyOnWriteArrayList<StateListener> list = listeners.get(state);
            if (list != null) {
                // A state that has no list is skipped; a list emptied here stays in the map.
                list.remove(listener);
            }
        }
    }

    public boolean isActive(State state) {
        return activeStates.contains(state);
    }

    /** Sets a state and tells its listeners when it changes. */
    public void setActive(State state, boolean active) {
        // add or remove returns false when the set already has the asked value, so a repeated
        // call, such as setActive(VOICE_PARTY, true) twice, notifies only the first time.
        if (active ? !activeStates.add(state) : !activeStates.remove(state)) {
            return;
        }
        CopyOnWriteArrayList<StateListener> list = listeners.get(state);
        if (list != null) {
            // The iteration runs over a snapshot of the CopyOnWriteArrayList, so a listener may
            // remove itself in its callback.
            for (StateListener listener : list) {
                listener.onStateChanged(state, active);
            }
        }
    }
}
