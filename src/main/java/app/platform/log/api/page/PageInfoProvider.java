package app.platform.log.api.page;

/**
 * A page that tells its logs its name, category and page number.
 */
public interface PageInfoProvider {
    String getPageName();

    int getCategory();

    int getPage();
}
