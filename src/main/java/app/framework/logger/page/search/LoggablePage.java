package app.framework.logger.page.search;

/** A page that names itself in the logs: its page, its category and its params. */
public interface LoggablePage {
    String getPage2();

    int getCategory();

    String getPageParams();
}
