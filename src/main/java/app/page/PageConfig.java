package app.page;

/**
 * How a list page is set up, as the page builds it.
 */
public class PageConfig {
}
