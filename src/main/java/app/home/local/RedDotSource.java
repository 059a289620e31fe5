package app.home.local;

/** Tells whether the local tab's red dot shows, where a view keeps it. */
public interface RedDotSource {
    boolean isShown();
}
