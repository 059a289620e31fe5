package app.home.tab;

/** A fragment that holds the home's tab pages and keeps them below the status bar itself. */
public interface HomeTabContainerFragment {
}
