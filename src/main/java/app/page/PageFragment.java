package app.page;

import app.pagelog.PageInfo;

/**
 * A fragment that is one of the app's pages; getPage tells which for the log.
 */
public interface PageFragment extends PageInfo {
}
