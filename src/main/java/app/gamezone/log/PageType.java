package app.gamezone.log;

/**
 * The game zone's pages, as their load logs name them.
 */
public enum PageType {
    HOME_TAB_PAGE,
    RECOMMEND_PAGE,
    GAME_DETAIL_PAGE
}
