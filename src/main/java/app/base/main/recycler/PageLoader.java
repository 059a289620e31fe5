package app.base.main.recycler;

import j.a.a.paging.ListStateListener;

/** Follows a list page's loads (its page list's states) to show what each load brings. */
public interface PageLoader extends ListStateListener {
}
