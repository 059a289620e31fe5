package app.gamezone.log;

/**
 * The keys of a game zone page's load log.
 */
public enum PageParamKey {
    PAGE_ENTER,
    PARAM_TAB_ID,
    PARAM_UTM_SOURCE
}
