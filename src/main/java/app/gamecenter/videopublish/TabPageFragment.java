package app.gamecenter.videopublish;

import java.util.List;

/**
 * A tab page of the publish page: its components (some hear of the tab's selection), and
 * whether and how it refreshes.
 */
public interface TabPageFragment {
    List<?> getTabComponents();

    boolean isRefreshable();

    void refreshPage();
}
