package app.core.main.home;

/** Redraws an icon of the home's top bar (a HomeUpdateListener of the icon). */
public interface IconUpdater extends app.home.HomeUpdateListener {
}
