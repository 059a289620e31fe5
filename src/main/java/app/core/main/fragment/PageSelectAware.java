package app.core.main.fragment;

/** A page that knows whether it is the selected one of its pager. */
public interface PageSelectAware {
    boolean isPageSelect();
}
