package app.post.statemachine;

/**
 * A state of a state machine: entered when the machine moves to it, exited when it leaves.
 */
public class State {
    public final String name;

    public State(String name) {
        this.name = name;
    }

    public void enter() {
    }

    public void exit() {
    }

    public String getName() {
        return name;
    }
}
