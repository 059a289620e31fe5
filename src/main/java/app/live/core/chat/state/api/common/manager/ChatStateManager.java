package app.live.core.chat.state.api.common.manager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * The live room's chat states (the anchors chatting, a guest on the line, the voice party's KTV
 * or theater): which are active, and the observers of each state, told when it starts or ends.
 */
public class ChatStateManager {
    /** A chat state. */
    public interface State {
    }

    /** The room's chat states. */
    public enum ChatState implements State {
        ANCHORS_CHAT_GUIDE,
        CHAT_BETWEEN_ANCHORS,
        CHAT_VIDEO_VIEW,
        CHAT_WITH_GUEST,
        VOICE_PARTY_KTV,
        VOICE_PARTY_THEATER
    }

    /** Told when an observed state starts (true) or ends. */
    public interface Observer {
        void onChatStateChanged(State state, boolean active);
    }

    private static final class Registration {
        final Observer observer;
        final List<State> states;

        Registration(Observer observer, List<State> states) {
            this.observer = observer;
            this.states = states;
        }
    }

    public final Set<ChatState> active = EnumSet.noneOf(ChatState.class);
    private final List<Registration> registrations = new ArrayList<>();

    public void registerObserver(Observer observer, State[] states) {
        registrations.add(new Registration(observer, java.util.Arrays.asList(states)));
    }

    /** Removes the observer: from the states given, or from all of them when none is given. */
    public void unregisterObserver(Observer observer, State[] states) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.observer == observer) {
                if (states.length == 0) {
                    registrations.remove(registration);
                } else {
                    List<State> left = new ArrayList<>(registration.states);
                    left.removeAll(java.util.Arrays.asList(states));
                    registrations.remove(registration);
                    if (!left.isEmpty()) {
                        registrations.add(new Registration(observer, left));
                    }
                }
            }
        }
    }

    public boolean isActive(State state) {
        return active.contains(state);
    }

    /** The state starts or ends; its observers hear of a change. */
    public void setActive(ChatState state, boolean isActive) {
        if (isActive ? !active.add(state) : !active.remove(state)) {
            return;
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.states.contains(state)) {
                registration.observer.onChatStateChanged(state, isActive);
            }
        }
    }
}
