package app.gamecenter.homepage;

import java.util.ArrayList;

/**
 * The page listeners of a tab, and whether that tab is the selected one.
 */
public class PageListenerList<T> extends ArrayList<T> {
    public boolean mIsPageSelect;
}
