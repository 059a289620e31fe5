package app.main.core.home;

/**
 * A feed page of the home's tabs (a HomeItemFragment).
 */
public interface HomeTabItem {
}
