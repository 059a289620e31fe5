package app.livecover.binding;

/** What a capture is bound to: its source and the target made for it. */
public abstract class BaseTarget {
    public Object source;

    public abstract Object createTarget();
}
