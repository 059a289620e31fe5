package app.core.main.home;

/** Redraws an icon of the home's top bar. */
public interface IconUpdater {
    void onUpdate();
}
