package app.fragment;

/**
 * A page that knows whether it is the selected one of its pager (PageSelectAware under the name
 * other callers use).
 */
public interface PageSelectable extends app.core.main.fragment.PageSelectAware {
}
