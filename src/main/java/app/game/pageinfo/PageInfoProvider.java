/*
 * Lists what a page must supply to describe itself: strings plus an integer category.
 */
package app.game.pageinfo;

public interface PageInfoProvider {
    String getPage();
    String getPageKey();
    String getSubPages();
    String getPageParams();
    int getCategory();
}
