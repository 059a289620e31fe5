package app.fragment;

/**
 * A page that knows whether it is the selected one of its pager.
 */
public interface PageSelectable {
    boolean isPageSelect();
}
