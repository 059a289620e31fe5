/*
 * Mode queries and logging-page lookup, implemented by the search fragments here.
 */
package app.search;

import app.pagelog.PageInfo;

public interface SearchPageInterface {

    boolean isHomeMode();

    boolean isHistoryMode();

    PageInfo getPageLogger();
}
